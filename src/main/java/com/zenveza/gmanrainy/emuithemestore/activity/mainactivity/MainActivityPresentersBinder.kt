/*
 * Tells Moxy how to create MainActivity's presenter and how to place it into the activity's
 * presenter field.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.mainactivity

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MainActivity$$PresentersBinder` : moxy.PresenterBinder<MainActivity>() {

    inner class PresenterBinder : PresenterField<MainActivity>(
            "presenter",
            null,
            MainPresenter::class.java
    ) {
        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(delegateView: MainActivity): MvpPresenter<*> {
            // Every call builds a new MainPresenter, with no arguments.
            return MainPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in MainActivity>> {
        // The activity has exactly one presenter field here, so the list holds a single binder.
        return mutableListOf(PresenterBinder())
    }

}
