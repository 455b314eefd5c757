/*
 * A base activity that, on creation, gets its view model through a factory the subclass supplies,
 * then inflates the subclass's view binding and shows its root as the content view.
 */
package dev.icerock.moko.mvvm.viewbinding

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import dev.icerock.moko.mvvm.viewmodel.ViewModel

abstract class MvvmActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {
    protected lateinit var viewModel: VM
    protected lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both lateinit fields are set only here, so subclasses must not read them before this
        // onCreate has run.
        viewModel = ViewModelProvider(this, viewModelFactory()).get(viewModelClass)
        binding = viewBindingInflate()
        setContentView(binding.root)
    }

    protected abstract val viewModelClass: Class<VM>
    protected abstract fun viewBindingInflate(): VB
    protected abstract fun viewModelFactory(): ViewModelProvider.Factory
}
