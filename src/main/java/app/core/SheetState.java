package app.core;

/** What a sheet view shows: the grid, its frozen bounds and the zoom scale. */
public class SheetState {
    public GridBounds bounds = new GridBounds();
    public GridModel grid = new GridModel();
    public float scale = 1.0f;
}
