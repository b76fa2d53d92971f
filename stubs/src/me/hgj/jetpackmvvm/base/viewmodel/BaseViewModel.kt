/* Stand-in for JetpackMvvm (not served by any registry): the members this app calls. */
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

/** The view models' common base; the app's view models add their own LiveData. */
open class BaseViewModel : ViewModel()
