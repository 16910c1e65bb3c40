/*
 * Works in one of three modes fixed by kind: kind 1 pools ByteBlock objects, kind 2 pools Segment
 * objects, and other kinds read a wrapped ByteBuffer through wrap, readShort and readIndirectInt.
 * The same fields mean different things per mode. When pooling, size counts pooled entries and
 * limit caps bytes in 65536-byte units, while each push lowers offset. When reading, limit is the
 * table position, offset the vtable position and size the vtable size. The pooling methods lock on
 * this instance, and pushes call notifyAll.
 */
package app.util.pool;

import java.nio.ByteBuffer;
import java.util.Arrays;

import common.ByteBlock;
import common.IntUtil;
import common.Segment;

public class BufferPool {
    /**
     * Fixed at construction; every switch below branches on it.
     */
    public final int kind;
    public Object pool;
    public int size;
    public Object buffer;

    public int limit;
    public int offset;

    // kinds 1 and 2 pool blocks; any other kind reads from a wrapped ByteBuffer
    public BufferPool(int kind) {
        this.kind = kind;
        if (kind == 1) {
            this.size = 0;
            // The pool starts with 100 slots and grows in pushAll; buffer is a one-slot scratch
            // array that push fills.
            this.pool = new ByteBlock[100];
            this.buffer = new ByteBlock[1];
        }
        else if (kind == 2) {
            this.size = 0;
            this.pool = new Segment[100];
            this.buffer = new Segment[1];
        }
        else {
            if (PoolDefault.instance == null)
                PoolDefault.instance = new PoolDefault();
            // The reader mode keeps the shared PoolDefault instance, created on first use, in
            // pool.
            this.pool = PoolDefault.instance;
        }
    }

    /**
     * Setting the limit to 0 triggers trim whenever the previous limit was positive, cutting the
     * pool to max(0, 0 - offset) entries.
     */
    public void clear() {
        switch (kind) {
            default:
                synchronized (this) {
                    setLimit(0);
                }
                return;
            case 1:
                synchronized (this) {
                    setLimit(0);
                }
                return;
        }
    }

    public void setLimit(int limit) {
        switch (kind) {
            default:
                synchronized (this) {
                    int previousLimit = this.limit;
                    this.limit = limit;
                    // Only a lower limit trims; raising it never adds entries.
                    if (limit < previousLimit) {
                        trim();
                    }
                }
                return;
            case 1:
                synchronized (this) {
                    int previousLimit = this.limit;
                    this.limit = limit;
                    if (limit < previousLimit) {
                        trim();
                    }
                }
                return;
        }
    }

    public void trim() {
        switch (kind) {
            default:
                synchronized (this) {
                    // If ceilDivide gives 4 and offset is 1, the target is 3; with size 5, slots 3
                    // and 4 are nulled and size becomes 3. A negative target is clamped to 0.
                    int targetPooledAllocationCount = IntUtil.ceilDivide(limit, 65536) - offset;
                    targetPooledAllocationCount = Math.max(0, targetPooledAllocationCount);
                    if (targetPooledAllocationCount < size) {
                        // Nulling the dropped slots releases their references.
                        Arrays.fill((Segment[]) pool, targetPooledAllocationCount, size, null);
                        size = targetPooledAllocationCount;
                    }
                    return;
                }
            case 1:
                synchronized (this) {
                    int targetPooledAllocationCount = IntUtil.ceilDivide(limit, 65536) - offset;
                    targetPooledAllocationCount = Math.max(0, targetPooledAllocationCount);
                    if (targetPooledAllocationCount < size) {
                        Arrays.fill((ByteBlock[]) pool, targetPooledAllocationCount, size, null);
                        size = targetPooledAllocationCount;
                    }
                    
                }
                return;
        }
    }

    public int getCapacity() {
        switch (kind) {
            default:
                synchronized (this) {
                    // Capacity is offset units of 65536 bytes, so an offset of 3 gives 196608.
                    return offset * 65536;
                }
            case 1:
                synchronized (this) {
                    return offset * 65536;
                }
        }
    }

    /**
     * In reader mode size is the vtable size, so any non-negative field offset at or past it reads
     * as 0; otherwise the short at vtable position plus field offset is returned.
     */
    public int readShort(int offsetInByteBuffer) {
        if (offsetInByteBuffer < size) {
            return ((ByteBuffer) buffer).getShort(offset + offsetInByteBuffer);
        }
        return 0;
    }    

    public void wrap(int _i, ByteBuffer _bb) {
        buffer = _bb;
        int vtableSize;
        if (buffer != null) {
            limit = _i;
            // The table at _i starts with an int giving the distance back to its vtable: with _i
            // 40 and 12 stored there, the vtable sits at 28 and its first short becomes size. A
            // null buffer zeroes all three fields, so readShort returns 0 for non-negative
            // offsets.
            offset = _i - ((ByteBuffer) buffer).getInt(_i);
            vtableSize = ((ByteBuffer) buffer).getShort(offset);
        } else {
            limit = 0;
            offset = 0;
            vtableSize = 0;
        }
        size = vtableSize;
    }

    public int readIndirectInt(int offsetInByteBuffer) {
        // With limit 40 and an argument of 8, the int at 48 is read; if it holds 20, the int at 68
        // is returned.
        offsetInByteBuffer += limit;

        offsetInByteBuffer = offsetInByteBuffer + ((ByteBuffer) buffer).getInt(offsetInByteBuffer);

        return ((ByteBuffer) buffer).getInt(offsetInByteBuffer);
    }

    /**
     * Recycles a block.
     *
     * @param data The block to recycle.
     */
    public synchronized void push(ByteBlock data) {
        ((ByteBlock[]) buffer)[0] = data;
        // Reusing the scratch array avoids a new array per call; the monitor is re-entrant, so the
        // nested synchronized pushAll does not block.
        pushAll((ByteBlock[]) buffer);
    }

    public synchronized void pushAll(ByteBlock[] data) {
        // The pool grows once size plus incoming count reaches its length, to twice its length or
        // the exact need if larger: 99 entries plus 1 in a 100-slot pool grow it to 200.
        if (size + data.length >= ((ByteBlock[]) pool).length) {
            pool =
                Arrays.copyOf(
                    (ByteBlock[]) pool,
                    Math.max(((ByteBlock[]) pool).length * 2, size + data.length));
        }
        for (int i = 0; i < data.length; i++) {
            ByteBlock dataItem = data[i];
            byte[] bytes =  dataItem.data;
            ((ByteBlock[]) pool)[size++] = dataItem;
        }
        // Each pushed block lowers offset by one, which raises the trim target and lowers
        // getCapacity; notifyAll wakes threads waiting on this instance.
        offset -= data.length;
        notifyAll();
    }

    /**
     * Segment counterpart of pushAll for kind 2, with the same growth rule and offset update.
     */
    public synchronized void pushAllSegments(Segment[] data) {
        if (size + data.length >= ((Segment[]) pool).length) {
            pool =
                Arrays.copyOf(
                    (Segment[]) pool,
                    Math.max(((Segment[]) pool).length * 2, size + data.length));
        }
        for (int i = 0; i < data.length; i++) {
            Segment dataItem = data[i];
            ((Segment[]) pool)[size++] = dataItem;
        }
        offset -= data.length;
        notifyAll();
    }
}
