/**
 * Season calendar saved in the CAL record: day-of-week, week and year
 * counters plus a flag byte for each of 365 days.
 */
public final class YearCalendar extends SaveableData {
    public byte dayInWeek;
    public byte weekInYear;
    public byte year;
    public byte[] dayFlags;
    public int bookmark;

    /**
     * Initializes the season calendar to week one and clears all day flags.
     */
    public YearCalendar() {
        this.dayInWeek = 0;
        this.weekInYear = 0;
        this.year = 0;
        this.bookmark = 0;
        // There are 365 flag bytes, though currentIndex only reaches 342. Later entries can still
        // be set through markDay's offset.
        this.dayFlags = new byte[365];
        for (int i = 0; i < this.dayFlags.length; ++i) {
            this.dayFlags[i] = 0;
        }
    }

    /**
     * Advances the calendar by one day and rolls over the week and year
     * counters.
     */
    public final void advanceDay() {
        ++this.dayInWeek;
        if (this.dayInWeek == 7) {
            this.dayInWeek = 0;
            ++this.weekInYear;
        }
        // A year is 49 weeks of 7 days, so day 6 of week 48 rolls to day 0, week 0 of the next
        // year.
        if (this.weekInYear == 49) {
            this.weekInYear = 0;
            ++this.year;
        }
    }

    /**
     * Marks a future date with a flag bit.
     *
     * @param flag flag bit to set
     * @param offset number of days ahead of the current date
     * @return `true` when the date is still inside the calendar range
     */
    public final boolean markDay(int flag, int offset
    ) {
        // Flags are OR-ed in, so earlier bits on that day are kept. A date past the last entry is
        // dropped and reported with false.
        if (this.currentIndex() + offset < this.dayFlags.length) {
            this.dayFlags[this.currentIndex() + offset] |= flag;
            return true;
        }
        return false;
    }

    /**
     * Returns the flag byte assigned to the current day.
     *
     * @return current-day flag byte
     */
    public final int today() {
        return this.valueAt(0);
    }

    /**
     * Returns the flag byte at a relative calendar offset.
     *
     * @param offset day offset from the current date
     * @return flag byte at that offset, or a sentinel if out of range
     */
    public final int valueAt(final int offset) {
        if (this.currentIndex() + offset >= this.dayFlags.length) {
            // -1000 lies outside the byte range, so it cannot be confused with a stored flag.
            return -1000;
        }
        // Bytes are signed, so a flag with bit 0x80 reads back as negative.
        return this.dayFlags[this.currentIndex() + offset];
    }

    /**
     * Converts the current day and week into an index where 7days (week) * 49weeks (year)
     * for 343indexes
     *
     * @return current calendar index
     */
    public final int currentIndex() {
        // For example, day 3 of week 10 gives 3 + 70 = 73.
        return this.dayInWeek + this.weekInYear * 7;
    }

    /**
     * Saves the day flags and current calendar position into the CAL record.
     */
    public final void save() {
        this.openWrite("CAL");
        // The write order is flags, then day, week and year, then bookmark. load reads in the same
        // order, so both must change together.
        this.writeBytes(this.dayFlags);
        this.writeBytes(new byte[] { this.dayInWeek, this.weekInYear, this.year });
        this.writeInt(this.bookmark);
        this.closeWrite();
    }

    /**
     * Loads the saved calendar flags and current date position. Returns
     * `false` if no CAL record exists.
     *
     * @return `true` when a saved calendar was loaded
     */
    public final boolean load() {
        this.openRead("CAL");
        // With no record, the fields keep their current values.
        if (this.recordId == -1) {
            return false;
        }
        this.readBytes(this.dayFlags);
        final byte[] array = new byte[3];
        this.readBytes(array);
        this.dayInWeek = array[0];
        this.weekInYear = array[1];
        this.year = array[2];
        this.bookmark = this.readInt();
        this.closeRead();
        return true;
    }

    /**
     * Returns a debug string describing the current day-of-week, week, year,
     * and current day's flag value.
     *
     * @return debug string for the calendar state
     */
    public final String describe() {
        return "" + this.dayInWeek + "d " + this.weekInYear + "w " + this.year + "y" + "  " + this.dayFlags[this.currentIndex()];
    }
}
