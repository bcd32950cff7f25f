/*
 * Adapts an Android Parcel to VersionedParcel's tagged-field format. Each field is written as a
 * size int, an id int, then its data. When writing, setOutputField stores a placeholder size of 0,
 * and closeField later goes back and patches in the real length. When reading, readField jumps
 * from header to header by the stored sizes until it finds the wanted id. The typed read methods
 * then read from where that leaves the parcel. Sub-parcels share the same Parcel and only narrow
 * the byte range they search.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

final class VersionedParcelParcel extends VersionedParcel {
    /**
     * Offset of the next field header to inspect in readField; it only moves forward, so fields
     * are found in stored order.
     */
    private int cursor;
    private final int end;
    /**
     * -1 means no field is open, so closeField does nothing before the first setOutputField.
     */
    private int currentField;
    private final Parcel parcel;
    private final String prefix;
    private final SparseIntArray offsets;
    private final int start;

    VersionedParcelParcel(Parcel parcel) {
        // Spans from the parcel's current position to its data size, with an empty prefix.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "");
    }

    private VersionedParcelParcel(Parcel parcel, int start, int end, String prefix) {
        this.offsets = new SparseIntArray();
        this.currentField = -1;
        this.cursor = 0;
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.cursor = this.start;
        this.prefix = prefix;
    }

    @Override
    protected final VersionedParcel createSubParcel() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.cursor;
        if (i == this.start) {
            i = this.end;
        }
        // Adds two spaces to the prefix for each nesting level.
        return new VersionedParcelParcel(parcel, dataPosition, i, this.prefix + "  ");
    }

    @Override
    public final void writeString(String str) {
        this.parcel.writeString(str);
    }

    @Override
    public final void writeByteArray(byte[] bytes) {
        // Lengths are written ahead of the bytes, with -1 for null, which readByteArray turns back
        // into null.
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public final void writeInt(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public final void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final String readString() {
        return this.parcel.readString();
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(getClass().getClassLoader());
    }

    @Override
    public final boolean readField(int i) {
        // Each field is stored as its size, its id, then its data.
        while (this.cursor < this.end) {
            // Seeks explicitly on each pass, since earlier reads may have left the parcel
            // anywhere.
            this.parcel.setDataPosition(this.cursor);
            int fieldSize = this.parcel.readInt();
            int fieldId = this.parcel.readInt();
            // The stored size covers the header too, so this lands on the next header. Example: a
            // field at offset 100 with size 12 moves cursor to 112.
            this.cursor += fieldSize;
            if (fieldId == i) {
                // The parcel is left just past the id, at the field's data.
                return true;
            }
        }
        return false;
    }

    @Override
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public final byte[] readByteArray() {
        int length = this.parcel.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public final void setOutputField(int i) {
        // Patches the size of any field still open before starting a new one.
        closeField();
        this.currentField = i;
        // The offset is taken before the header is written, so the patched size includes both
        // header ints. Example: a header at 100 followed by one int closes at 112, giving 12.
        this.offsets.put(i, this.parcel.dataPosition());
        writeInt(0);
        writeInt(i);
    }

    @Override
    public final void closeField() {
        int field = this.currentField;
        if (field >= 0) {
            int fieldStart = this.offsets.get(field);
            int dataPosition = this.parcel.dataPosition();
            // Seeks back to overwrite the placeholder, then restores the position so later writes
            // append after the field.
            this.parcel.setDataPosition(fieldStart);
            this.parcel.writeInt(dataPosition - fieldStart);
            this.parcel.setDataPosition(dataPosition);
        }
    }
}
