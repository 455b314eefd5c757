/*
 * Loads the profile contacts and publishes them as a single ResourceState that moves from Loading
 * to Success or Failed. The menu is read synchronously and the first load starts in init, so
 * observers see Loading from construction. The data, error and loading views are all derived from
 * that one state. authStatus mirrors the repository flow and reads NOT_AUTHORIZED until the flow
 * emits.
 */
package ru.jalrolio.ecosystem.feature.profile.presentation

import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.asLiveData
import dev.icerock.moko.mvvm.livedata.data
import dev.icerock.moko.mvvm.livedata.error
import dev.icerock.moko.mvvm.livedata.isLoadingState
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.profile.model.Contacts
import ru.jalrolio.ecosystem.feature.profile.model.ProfileRepository
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class ContactsViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: ProfileRepository
): ViewModel() {

    private val _menu = MutableLiveData<Menu?>(null)
    val menu = _menu.readOnly()

    private val _state: MutableLiveData<ResourceState<Contacts, ErrorState>> = MutableLiveData(ResourceState.Loading())

    val state = _state.readOnly()

    val authStatus = repository.userAuthStatus
        .asLiveData(
            viewModelScope,
            UserAuthStatus.NOT_AUTHORIZED
        )

    val dataState = _state.data()
    val errorState = _state.error()
    val isLoadingState = _state.isLoadingState()

    init {
        fetchMenu()
        loadData()
    }
    fun refreshContact() {
        loadData()
    }

    private fun fetchMenu() {
        _menu.value = repository.getContactsMenu()
    }

    /**
     * Every call, including retries, first resets the state to Loading. On failure the handler
     * gets loadData as its retry callback, so a retry runs this same path again.
     */
    internal fun loadData() {
        _state.value = ResourceState.Loading()

        viewModelScope.launch {
            try {
                val data = repository.getContacts()
                _state.value = ResourceState.Success(data)
            } catch (e: Exception) {
                val errorState = exceptionHandler.handle(e) { loadData() }
                _state.value = ResourceState.Failed(errorState)
            }
        }
    }
}
