/*
 * Background loader for spreadsheet sheets. run holds the owner container's lock, aborts the
 * reader's current work, loads the targetId sheet first, and then loads and parses every pending
 * sheet. Any failure stops the owner. The fields are cleared when run ends.
 */
package app.core;

import com.zalratec.office.fc.xls.XLSReader;
import com.zalratec.office.system.AbortReaderError;

import java.util.HashMap;
import java.util.Iterator;

public final class SheetLoadThread extends Thread {
    public ReaderControl2 context;
    public int targetId;
    public HashMap pendingIds;
    public SheetContainer owner;
    public XLSReader reader;

    public final void loadPendingSheets() {
        // The first pass loads every pending sheet and stops once the reader reports an abort.
        // Parsing starts only after the loads are done.
        Iterator ids = this.pendingIds.keySet().iterator();
        while(ids.hasNext()) {
            if(this.reader.isAborted()) {
                return;
            }

            ((SheetPart)this.owner.getPart((Integer)ids.next())).load(this.reader);
        }

        Iterator parseIds = this.pendingIds.keySet().iterator();
        while(parseIds.hasNext() && !this.reader.isAborted()) {
            SheetContainer container = this.owner;
            ReaderControl2 control = this.context;
            Integer id = (Integer)parseIds.next();
            SheetPart part = (SheetPart)container.parts.get(id);
            try {
                // Status 2 marks a part as parsed. It is set even when parsing throws, so a failed
                // part is not parsed again.
                if(part.getStatus() != 2) {
                    part.parse(control);
                    part.setStatus((short)2);
                }
            } catch (Exception parseEx) {
                part.setStatus((short)2);
            }
        }
    }

    @Override
    public final void run() {
        SheetContainer lock = this.owner;
        synchronized(lock) {
            try {
                // Nothing runs for a closed or aborted owner, a negative targetId, or a missing
                // reader.
                if(!this.owner.closed && !this.owner.aborted) {
                    if(this.targetId >= 0 && this.reader != null) {
                        this.reader.abortCurrentReading();
                        Thread.sleep(50L);
                        ((SheetPart)this.owner.getPart(Integer.valueOf(this.targetId))).load(this.reader);
                        this.loadPendingSheets();
                    }
                }
            } catch (AbortReaderError abortEx) {
                // An abort only stops the owner. An OutOfMemoryError or any other exception also
                // disposes the reader and logs the error.
                this.owner.stop();
            } catch (OutOfMemoryError oomEx) {
                this.owner.stop();
                this.reader.dispose();
                ((ErrorKit)this.context.getSystemKit().errorKit).logError(oomEx, true);
            } catch (Exception ex) {
                this.owner.stop();
                this.reader.dispose();
                ((ErrorKit)this.context.getSystemKit().errorKit).logError(ex, true);
            } finally {
                // Dropping these references lets the container, reader and context be released
                // once the thread ends.
                this.owner = null;
                this.pendingIds = null;
                this.reader = null;
                this.context = null;
            }

        }
    }
}
