/*
 * Tests BufferPool in several modes chosen by its constructor argument: mode 1 holds 64 KiB
 * ByteBlocks, mode 2 holds Segments, and modes 0 and 3 share PoolDefault.instance. The first tests
 * fill a pool with push, pushAll or pushAllSegments, then set offset and call setLimit, trim and
 * clear, checking size after each step. The last test reads a table from a ByteBuffer with wrap.
 */
package app.util.pool;

import static org.junit.Assert.*;

import common.ByteBlock;
import common.Segment;
import java.nio.ByteBuffer;
import org.junit.Test;

public class BufferPoolTest {
  /**
   * Builds a mode 1 pool holding count blocks of 65536 bytes each.
   */
  private static BufferPool blocks(int count) {
    BufferPool pool = new BufferPool(1);
    for (int i = 0; i < count; i++) {
      pool.push(new ByteBlock(new byte[65536]));
    }
    return pool;
  }

  @Test
  public void blockPoolRecyclesTrimsAndClears() {
    BufferPool pool = blocks(3);
    assertEquals(3, pool.size);
    assertEquals(-3 * 65536, pool.getCapacity());
    pool.pushAll(new ByteBlock[] {new ByteBlock(new byte[65536]), new ByteBlock(new byte[65536])});
    assertEquals(5, pool.size);
    // With offset 1, setLimit alone leaves all five blocks. The trim that follows cuts the pool to
    // three and nulls slot 3.
    pool.offset = 1;
    pool.setLimit(4 * 65536);
    assertEquals(5, pool.size);
    pool.trim();
    assertEquals(3, pool.size);
    assertNull(((ByteBlock[]) pool.pool)[3]);
    pool.clear();
    assertEquals(0, pool.size);
  }

  @Test
  public void segmentPoolRecyclesAndTrims() {
    BufferPool pool = new BufferPool(2);
    pool.pushAllSegments(new Segment[] {new Segment(), new Segment(), new Segment()});
    assertEquals(3, pool.size);
    // With offset 0 the limits are applied directly, so a limit of 1 leaves one of the three
    // segments.
    pool.offset = 0;
    pool.setLimit(65536);
    pool.setLimit(1);
    assertEquals(1, pool.size);
    pool.offset = 2;
    assertEquals(2 * 65536, pool.getCapacity());
    pool.clear();
    assertEquals(0, pool.size);
  }

  @Test
  public void poolGrowsPastItsArray() {
    // After 99 blocks, the 100th push must grow the backing array to 200 slots while keeping every
    // entry.
    BufferPool pool = blocks(99);
    pool.push(new ByteBlock(new byte[1]));
    assertEquals(200, ((ByteBlock[]) pool.pool).length);
    assertEquals(100, pool.size);
  }

  @Test
  public void lowerLimitTrimsHigherKeepsAll() {
    BufferPool pool = blocks(5);
    pool.offset = 0;
    pool.setLimit(10 * 65536);
    assertEquals(5, pool.size);
    pool.setLimit(2 * 65536);
    assertEquals(2, pool.size);
  }

  @Test
  public void readsATable() {
    ByteBuffer buffer = ByteBuffer.allocate(64);
    // The header shorts 6, 9 and 8 sit at bytes 0, 2 and 4. The ints at bytes 16, 24 and 28 are
    // read after wrap(16, buffer).
    buffer.putShort(0, (short) 6).putShort(2, (short) 9).putShort(4, (short) 8);
    buffer.putInt(16, 16).putInt(24, 4).putInt(28, 1234);
    BufferPool table = new BufferPool(0);
    assertSame(PoolDefault.instance, table.pool);
    assertSame(PoolDefault.instance, new BufferPool(3).pool);
    table.wrap(16, buffer);
    assertEquals(0, table.offset);
    assertEquals(6, table.size);
    assertEquals(8, table.readShort(4));
    // Byte 6 was never written, so the read gives 0.
    assertEquals(0, table.readShort(6));
    assertEquals(1234, table.readIndirectInt(8));
    // Wrapping null must leave limit, offset and size summing to zero.
    table.wrap(0, null);
    assertEquals(0, table.limit + table.offset + table.size);
  }
}
