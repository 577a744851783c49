/*
 * Runs WorkStoreDatabase's Room DAOs against an in-memory database built for each test, pinning
 * their conflict and null rules. A preference insert replaces the value for its key, and a
 * progress insert replaces the row for its work spec id. Name and tag inserts ignore an exact
 * duplicate. A query or delete with a null key matches nothing. open and close bracket every test,
 * so no rows carry over between them. sorted and progressRows make the assertions independent of
 * the order in which the DAOs return rows.
 */
package app.store.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import androidx.room.Room;
import androidx.work.Data;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkStoreDatabaseTest {
	private WorkStoreDatabase db;

	@Before
	public void open () {
		// allowMainThreadQueries is needed because the tests call the DAOs directly on the test
		// thread, which Room otherwise refuses for queries.
		db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WorkStoreDatabase.class)
			.allowMainThreadQueries().build();
	}

	@After
	public void close () {
		db.close();
	}

	/**
	 * Sorts a copy, so the list the DAO returned is left as it was.
	 */
	private static List<String> sorted (List<String> list) {
		List<String> copy = new ArrayList<String>(list);
		Collections.sort(copy);
		return copy;
	}

	@Test
	public void preferenceInsertReplacesTheValueOfItsKey () {
		PreferenceStore dao = db.preferenceDao();
		// The second insert for "reschedule" replaces the first, so 7 is read, not 1. A stored
		// null, a missing key and a null key all read back as null.
		dao.insert(new Preference("reschedule", 1L));
		dao.insert(new Preference("reschedule", 7L));
		dao.insert(new Preference("unset", null));
		assertEquals(Long.valueOf(7L), dao.getLongValue("reschedule"));
		assertNull(dao.getLongValue("unset"));
		assertNull(dao.getLongValue("missing"));
		assertNull(dao.getLongValue(null));
	}

	@Test
	public void workNameInsertIgnoresADuplicate () {
		WorkNameStore dao = db.workNameDao();
		// Inserting ("sync", "w1") twice keeps one row and throws nothing, while the same id can
		// hold several names.
		dao.insert(new WorkName("sync", "w1"));
		dao.insert(new WorkName("sync", "w1"));
		dao.insert(new WorkName("upload", "w1"));
		dao.insert(new WorkName("other", "w2"));
		assertEquals(Arrays.asList("sync", "upload"), sorted(dao.getWorkNames("w1")));
		// A null id yields an empty list, not null.
		assertEquals(Collections.emptyList(), dao.getWorkNames(null));
	}

	/**
	 * Reads the progress column with plain SQL, ordered by work_spec_id so that w1 comes before
	 * w2. Each blob is decoded back into Data, and its "p" value is taken, or -1 when that key is
	 * absent.
	 */
	private int[] progressRows () {
		List<Integer> values = new ArrayList<Integer>();
		try (Cursor cursor = db.query("SELECT progress FROM WorkProgress ORDER BY work_spec_id", null)) {
			while (cursor.moveToNext()) values.add(Data.fromByteArray(cursor.getBlob(0)).getInt("p", -1));
		}
		int[] result = new int[values.size()];
		for (int i = 0; i < result.length; i++) result[i] = values.get(i);
		return result;
	}

	@Test
	public void workProgressInsertReplacesAndDeletes () {
		WorkProgressStore dao = db.workProgressDao();
		dao.insert(new WorkProgress("w1", new Data.Builder().putInt("p", 10).build()));
		// The second w1 insert replaces the first, leaving 60 for w1 and 30 for w2.
		dao.insert(new WorkProgress("w1", new Data.Builder().putInt("p", 60).build()));
		dao.insert(new WorkProgress("w2", new Data.Builder().putInt("p", 30).build()));
		assertArrayEquals(new int[] {60, 30}, progressRows());
		// Deleting with a null id removes nothing.
		dao.deleteByWorkSpecId(null);
		assertArrayEquals(new int[] {60, 30}, progressRows());
		dao.deleteByWorkSpecId("w1");
		assertArrayEquals(new int[] {30}, progressRows());
		dao.deleteAll();
		assertArrayEquals(new int[] {}, progressRows());
	}

	@Test
	public void workTagInsertIgnoresADuplicate () {
		WorkTagDao dao = db.workTagDao();
		dao.insertTag(new WorkTag("daily", "w1"));
		// The duplicate ("daily", "w1") is ignored; "daily" under w2 is a separate row and is not
		// returned for w1.
		dao.insertTag(new WorkTag("daily", "w1"));
		dao.insertTag(new WorkTag("network", "w1"));
		dao.insertTag(new WorkTag("daily", "w2"));
		assertEquals(Arrays.asList("daily", "network"), sorted(dao.getTagsForSpec("w1")));
		assertEquals(Collections.emptyList(), dao.getTagsForSpec(null));
	}
}
