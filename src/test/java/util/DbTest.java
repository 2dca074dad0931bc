/*
 * Exercises the Db cart store under Robolectric. One test takes rows through insert, lookup by id
 * and by product id, update, totals and deletion. The other checks that the counting and summing
 * queries close their cursors. Each test builds its own Db on the Robolectric application, opens
 * it before the first query and closes it after the last.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import helper.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

/** The offline cart table myCart. */
@RunWith(RobolectricTestRunner.class)
public class DbTest {

    /**
     * Builds a row named "P" plus id, so id 11 gives "P11". The id also goes in as the seventh
     * argument. Only quantity, total, size and weight vary between rows.
     */
    static Product product(String id, String qty, String allTotal, String size, String weight) {
        return new Product("P" + id, qty, "500", "500", allTotal, size, id, null, "img", weight, "1", "4", "S", "0", "");
    }

    @Test
    public void rowsAreAddedFoundUpdatedTotalledAndDeleted() {
        Db db = new Db(RuntimeEnvironment.getApplication());
        db.openDB();
        // An empty table gives null from total(), not "0".
        assertNull(db.total());
        assertTrue(db.createProduct(product("11", "2", "1000", "M", "0.5")));
        assertTrue(db.createProduct(product("11", "1", "500", "L", "0.5")));
        assertTrue(db.createProduct(product("12", "5", "2500", "", "1.2")));
        assertEquals(3, db.getSize());
        // Both rows for product 11 come back in insertion order, M before L.
        assertEquals("M|L", db.getAllProductByID("11").get(0).getpSize() + "|" + db.getAllProductByID("11").get(1).getpSize());
        // 4000 = 1000 + 500 + 2500, the sum of the all-total values.
        assertEquals("4000", db.total());
        // 7.5 = 2×0.5 + 1×0.5 + 5×1.2, so each weight counts once per unit of quantity. The value
        // is parsed and compared with a tolerance, so its exact string form is not pinned.
        assertEquals(7.5, Double.parseDouble(db.totalWeight()), 1e-9);

        // Index 2 is the third insert, P12.
        Product p = db.getAllProduct().get(2);
        assertEquals("P12", db.getProduct(p.getpDbId()).getpName());
        assertNull(db.getProduct("99"));
        // The arguments are quantity, all total, row id, a fourth value and stitch total. The next
        // assert checks all but the fourth.
        assertTrue(db.updateQty("1", "500", p.getpDbId(), "1.2", "100"));
        assertEquals("1|500|100", db.getProduct(p.getpDbId()).getpQty() + "|" + db.getProduct(p.getpDbId()).getpAllTotal() + "|" + db.getProduct(p.getpDbId()).getPtotalStitch());
        p.setpName("Renamed");
        assertTrue(db.updateProduct(p));
        assertEquals("Renamed", db.getProduct(p.getpDbId()).getpName());
        // An unknown row id makes updateQty return false.
        assertFalse(db.updateQty("1", "1", "99", "1", "0"));

        // delete_row returns the number of rows removed: 1, then 0 when the same id is deleted
        // again.
        assertEquals(1, db.delete_row(Integer.parseInt(p.getpDbId())));
        assertEquals(0, db.delete_row(Integer.parseInt(p.getpDbId())));
        // 1500 = 1000 + 500, because the deleted P12 row no longer counts.
        assertEquals("1500", db.total());
        db.onDelete();
        assertEquals(0, db.getAllProduct().size());
        db.closeDB();
    }

    @Test
    public void countAndSumsCloseTheirCursors() {
        Db db = new Db(RuntimeEnvironment.getApplication());
        db.openDB();
        assertTrue(db.createProduct(product("11", "2", "1000", "M", "0.5")));
        // The close-guard error count is read after the insert, so only the three queries below
        // can raise it. An unclosed cursor would raise it.
        int open = ShadowCloseGuard.getErrors().size();
        assertEquals(1, db.getSize());
        assertEquals("1000", db.total());
        // 1.0 = 2 × 0.5.
        assertEquals(1.0, Double.parseDouble(db.totalWeight()), 1e-9);
        assertEquals(open, ShadowCloseGuard.getErrors().size());
        db.closeDB();
    }
}
