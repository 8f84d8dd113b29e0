/*
 * Wraps one MIDP record store, named by storeName, behind a shared instance created on first use.
 * Each operation opens the store (creating it if absent), does one read or write and closes it
 * again, so the store does not stay open between calls. Failures are caught inside each method
 * rather than thrown.
 */
import javax.microedition.rms.RecordStore;

public final class RecordStorage
{
    private RecordStore rs;

    private static RecordStorage storage;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static RecordStorage getInstance()
    {
        Trace.currentMethod="getInstance";
        if (storage == null)
        {
            storage = new RecordStorage();
        }
        return storage;
    }


    public String storeName = "FC";


    private RecordStorage()
    {
    	Trace.currentMethod="dynamoRMS";
    }

    /**
     * Returns 0 if the store can't be opened or read.
     */
    public final int getSize()
    {
        Trace.currentMethod="getSize";
        try
        {
            rs = RecordStore.openRecordStore(storeName, true);
            int ret = rs.getNumRecords();
            rs.closeRecordStore();
            return ret;
        }
        catch(Exception e)
        {
            return 0;
        }
    }

    public final String getRecord(int id)
    {
        Trace.currentMethod="getRecord";
        try
        {
            // Record IDs start at 1, so 0 is turned away before the store is opened.
            if (id == 0) throw new Exception("RMS index starts at 1");
            rs = RecordStore.openRecordStore(storeName, true);
            String recordString = new String(rs.getRecord(id));
            rs.closeRecordStore();
            return recordString;
        }
        catch(Exception e)
        {
            // On any failure, an error message string is returned in place of record data.
            return "RMS view exception" + e;
        }
    }

    public final void addRecord(String data)
    {
        Trace.currentMethod="addRecord";
        appendRecord(data.getBytes());
    }

    /**
     * Returns 1 on success and -1 on failure; addRecord ignores the result.
     */
    private byte appendRecord(byte[] data)
    {
        Trace.currentMethod="addRecord";
        try {
            rs = RecordStore.openRecordStore(storeName, true);
            rs.addRecord(data, 0, data.length);
            rs.closeRecordStore();
        } catch(Exception e) {
            return -1;
        }
        return 1;
    }

    /**
     * id must be an existing record ID; failures are silently dropped.
     */
    public final void overwriteRecord(byte[] data, int id)
    {
        Trace.currentMethod="overwriteRecord";
        try {
            rs = RecordStore.openRecordStore(storeName, true);
            rs.setRecord(id,data, 0, data.length);
            rs.closeRecordStore();
        } catch(Exception e)  {} //ignore
    }

    public final void deleteRms()
    {
    	Trace.currentMethod="deleteRms";
        // close the store until it is no longer open
        try {
            // MIDP counts opens and deleteRecordStore fails while the store is open, so close is
            // repeated until it throws. If rs was never set, the first call throws and the loop
            // ends.
            for(;;) rs.closeRecordStore();
        } catch(Exception e) {}

        // delete the store
        try {
            RecordStore.deleteRecordStore(this.storeName);
        }  catch(Exception e) {
            System.err.println(e.toString());
        }
    }
}
