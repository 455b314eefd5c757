/*
 * Exposes the education menu, read once from the repository in init, and the user's auth status as
 * LiveData.
 */
package ru.jalrolio.ecosystem.feature.profile.presentation

import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.asLiveData
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import ru.jalrolio.ecosystem.feature.profile.model.ProfileRepository
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus

class EducationViewModel(private val repository: ProfileRepository) :
    ViewModel() {

    private val _menu = MutableLiveData<Menu?>(null)
    val menu = _menu.readOnly()

    /**
     * Collected in viewModelScope, so collection stops when the view model is cleared, and it
     * reads NOT_AUTHORIZED until the flow first emits.
     */
    val authStatus = repository.userAuthStatus.asLiveData(
        viewModelScope,
        UserAuthStatus.NOT_AUTHORIZED
    )

    init {
        fetchMenu()
    }

    private fun fetchMenu() {
        _menu.value = repository.getMenuForEducation()
    }
}
