/*
 * Checks HttpResult: 304 counts as a success and 204 does not, and getThrowable returns the stored
 * exception when the fourth argument is 3 but null when it is 4.
 */
package app.http;

import static org.junit.Assert.*;

import org.junit.Test;

public class HttpResultTest {
    @Test
    public void successCodesAndMaskedThrowable() {
        assertTrue(new HttpResult(304, null, null).isSuccess());
        assertFalse(new HttpResult(204, "", null).isSuccess());
        Exception e = new Exception();
        assertNull(new HttpResult(500, "p", e, 4, null).getThrowable());
        HttpResult kept = new HttpResult(500, "p", e, 3, null);
        assertSame(e, kept.getThrowable());
        assertEquals("p", kept.getPayload());
        assertFalse(kept.isSuccess());
    }
}
