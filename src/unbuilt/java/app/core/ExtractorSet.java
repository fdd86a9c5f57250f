/*
 * Returns a new reader array on each createReaders call. It holds SimpleFormatReaders with
 * arguments 1, 5, 3, 4, 0 and 6, then a TextFormatReader and SimpleFormatReader(2). When variant
 * is nonzero, an ExtraFormatReader is added at the end, giving nine readers instead of eight.
 */
package app.core;

public final class ExtractorSet extends ComponentHolder {

    public final int variant;

    public ExtractorSet(int variant) {
        this.variant = variant;
        // variant is stored before super() runs, so it is already set if the superclass
        // constructor calls createReaders.
        super();
    }

    @Override
    public final FormatReader[] createReaders() {
        SimpleFormatReader sr = new SimpleFormatReader(1);
        SimpleFormatReader sr1 = new SimpleFormatReader(5);
        SimpleFormatReader sr2 = new SimpleFormatReader(3);
        SimpleFormatReader sr3 = new SimpleFormatReader(4);
        SimpleFormatReader sr4 = new SimpleFormatReader(0);
        SimpleFormatReader sr5 = new SimpleFormatReader(6);
        if (variant != 0) {
            return new FormatReader[] { sr, sr1, sr2, sr3, sr4, sr5, new TextFormatReader(), new SimpleFormatReader(2), new ExtraFormatReader() };
        }

        return new FormatReader[] { sr, sr1, sr2, sr3, sr4, sr5, new TextFormatReader(), new SimpleFormatReader(2) };
    }
}
