/*
 * Supplies the windows screen with a menu fetched once from the repository at construction, plus a
 * live auth status that reads NOT_AUTHORIZED until the repository flow emits. It mirrors
 * WindowServiceViewModel, but takes its menu from getMenuForWindows and has no form.
 */
package ru.jalrolio.ecosystem.feature.profile.presentation

import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.asLiveData
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import ru.jalrolio.ecosystem.feature.profile.model.ProfileRepository
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus

class WindowsViewModel(
        private val repository: ProfileRepository
) : ViewModel() {

    private val _menu = MutableLiveData<Menu?>(null)
    val menu: LiveData<Menu?> = _menu.readOnly()

    val authStatus = repository.userAuthStatus.asLiveData(viewModelScope, UserAuthStatus.NOT_AUTHORIZED)

    init {
        fetchMenu()

    }

    private fun fetchMenu() {
        _menu.value = repository.getMenuForWindows()
    }
}
