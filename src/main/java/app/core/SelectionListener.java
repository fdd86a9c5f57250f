package app.core;

public interface SelectionListener {
    /**
     * Receives the model whose selection changed and the selected position.
     */
    void onSelected(SelectionModel selectionModel, int position);
}
