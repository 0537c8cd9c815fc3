/*
 * Checks Bean_CheckSession.isTimeout at its boundary: with code 1, 1799 seconds counts as timed
 * out and 1800 does not, and any other code is timed out whatever the timeout.
 */
package cn.ixmetix.ghr.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BeanCheckSessionTest {

    private static Bean_CheckSession session(String code, int seconds) {
        Bean_CheckSession bean = new Bean_CheckSession();
        bean.setCode(code);
        bean.setSession_timeout(seconds);
        return bean;
    }

    @Test
    public void timesOutUnderThirtyWholeMinutes() {
        assertTrue(session("1", 1799).isTimeout());
        assertFalse(session("1", 1800).isTimeout());
    }

    @Test
    public void anyOtherCodeIsTimedOut() {
        assertTrue(session("0", 7200).isTimeout());
    }
}
