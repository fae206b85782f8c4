package com.telnono.ui.viewmodels;

import androidx.lifecycle.ViewModel;

/** The player screen's view model; it holds nothing yet. */
public class PlayerViewModel extends ViewModel {
}
