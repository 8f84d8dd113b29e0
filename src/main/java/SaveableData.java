/*
 * Stores one record per named record store. openWrite starts a buffer, writeBytes and writeInt
 * fill it, and closeWrite stores it as record 1. openRead loads record 1, readBytes and readInt
 * return values in the order written, and closeRead ends the read. Stream errors are swallowed, so
 * callers check recordId after openRead.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

/**
 * Data kept as one record in the phone's record store of its name: written
 * whole, replacing the old one, and read back in the order it was written.
 */
public class SaveableData {
    /** The id of the record read; -1 when there is none. */
    public int recordId = -1;

    /**
     * The name given to openWrite and used by closeWrite; openWrite must come first.
     */
    String recordName;
    ByteArrayOutputStream bytes;
    DataOutputStream out;
    DataInputStream in;

    public final void openWrite(String name) {
        Trace.currentMethod = "openWrite";
        recordName = name;
        bytes = new ByteArrayOutputStream();
        out = new DataOutputStream(bytes);
    }

    public final void writeBytes(byte[] b) {
        try {
            out.write(b);
        } catch (IOException e) {
        }
    }

    public final void writeInt(int i) {
        try {
            out.writeInt(i);
        } catch (IOException e) {
        }
    }

    public final void closeWrite() {
        Trace.currentMethod = "closeWrite";
        try {
            byte[] data = bytes.toByteArray();
            RecordStore rs = RecordStore.openRecordStore(recordName, true);
            // The first record added to a fresh store gets id 1, so later saves overwrite that
            // same record.
            if (rs.getNumRecords() == 0) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(1, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            // The error is only printed; the buffered data is not stored.
            System.err.println(e.toString());
        }
    }

    public final void openRead(String name) {
        Trace.currentMethod = "openRead";
        // Reset before the attempt, so a missing store or record leaves -1.
        recordId = -1;
        try {
            RecordStore rs = RecordStore.openRecordStore(name, false);
            in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
            rs.closeRecordStore();
            // Reached only once getRecord has succeeded.
            recordId = 1;
        } catch (Exception e) {
        }
    }

    public final void readBytes(byte[] b) {
        try {
            in.readFully(b);
        } catch (IOException e) {
        }
    }

    public final int readInt() {
        try {
            return in.readInt();
        } catch (IOException e) {
            // Reading past the end of the record gives 0.
            return 0;
        }
    }

    public final void closeRead() {
        try {
            in.close();
        } catch (IOException e) {
        }
    }
}
