package com.vallenix.fileexplorer.page;

import kotlinx.coroutines.Job;

/** A page that sums folder sizes in the background: its running job and whether it is calculating. */
public class CalculationPage {
    public boolean calculating;
    public Job calculation;
}
