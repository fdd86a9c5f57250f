package app.core;

import androidx.recyclerview.widget.RecyclerView;

// How far a list is scrolled, from 0 (top) to 1 (bottom)
public interface ProgressCalculator {
    float calculateScrollProgress(RecyclerView recyclerView);
}
