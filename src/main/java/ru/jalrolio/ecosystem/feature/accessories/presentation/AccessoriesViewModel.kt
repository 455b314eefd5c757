/*
 * Exposes a read-only Menu holder that starts as null and is filled synchronously from the
 * repository while the view model is constructed.
 */
package ru.jalrolio.ecosystem.feature.accessories.presentation

import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel

import ru.jalrolio.ecosystem.feature.accessories.model.AccessoriesRepository
import ru.jalrolio.ecosystem.library.entities.Menu

class AccessoriesViewModel(
    private val repository: AccessoriesRepository
) : ViewModel() {

    private val _menu: MutableLiveData<Menu?> = MutableLiveData(null)
    val menu: LiveData<Menu?> = _menu.readOnly()

    init {
        // Runs once per instance, so the repository call happens on the constructing thread.
        fetchMenu()
    }

    private fun fetchMenu() {
        _menu.value = repository.getMenu()
    }
}
