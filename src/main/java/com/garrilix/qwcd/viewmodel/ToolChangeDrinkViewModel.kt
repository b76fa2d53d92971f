/*
 * An empty ViewModel that adds nothing to BaseViewModel.
 */
package com.garrilix.qwcd.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolChangeDrinkViewModel : BaseViewModel() {
    
}
