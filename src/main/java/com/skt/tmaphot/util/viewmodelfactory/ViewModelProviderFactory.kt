/*
 * Lets a ViewModelProvider build one fixed view model class by calling the given supplier instead
 * of a no-argument constructor.
 */
package com.skt.tmaphot.util.viewmodelfactory

import androidx.core.util.Supplier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Singleton

@Singleton
class ViewModelProviderFactory<T : ViewModel>
    (
    private val viewModelClass: Class<T>,
    private val viewModelSupplier: Supplier<T>
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // Passes only when the requested class is viewModelClass itself or one of its supertypes,
        // such as ViewModel.
        if (!modelClass.isAssignableFrom(viewModelClass)) {
            throw IllegalArgumentException("Unknown Class name " + viewModelClass.name)
        }
        return viewModelSupplier.get() as T
    }
}
