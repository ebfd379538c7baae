package com.priretia.main.viewmodel

import android.app.Application
import com.priretia.mvvmhabit.data.MyRepository
import com.priretia.mvvmhabit.game.role.BaseVM

/** View model of the sign-in screen and its fragments: requests through BaseVM.addRequest. */
class MainVm : BaseVM {
    constructor(application: Application) : super(application)

    constructor(application: Application, model: MyRepository, model2: MyRepository) : super(application, model, model2)

    override fun initActType(actType: Int) {
        this.actType = actType
    }
}
