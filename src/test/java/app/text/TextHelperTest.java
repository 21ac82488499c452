/*
 * Checks TextHelper's string, builder, exception, parser and map helpers under Robolectric in a
 * single test. Each assertion fixes one worked result.
 */
package app.text;

import android.util.Xml;

import c.c.b.a.f.a.t02;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class TextHelperTest {

    /** One check for each helper whose comment states a rule. */
    @Test
    public void helpersBehaveAsTheirCommentsSay() throws Exception {
        assertEquals(11, TextHelper.scaleAndOffset(7, 3, 2, 1));
        // The expected 6 is the four characters of "null" plus the offset 2. This matches
        // concatWithFragment below, which writes null as text.
        assertEquals(6, TextHelper.lengthWithOffset(null, 2));
        assertEquals("anullb", TextHelper.concatWithFragment("a", null, "b"));
        // The builder that is passed in is the one appended to, so kept holds "x" followed by both
        // parts. logFragment then adds a null fragment as "null".
        StringBuilder kept = new StringBuilder("x");
        TextHelper.appendTwoAndBuild(kept, "a", "b");
        assertEquals("xab", kept.toString());
        TextHelper.logFragment(kept, null, "TextHelperTest");
        assertEquals("xabnull", kept.toString());
        // The message is expected to be null even though "msg" was passed.
        assertNull(TextHelper.newRemoteException("msg", new Exception()).getMessage());

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        // next() moves the parser onto the <a/> tag before its position description is compared.
        parser.next();
        StringBuilder position = new StringBuilder();
        TextHelper.appendPositionDescription(parser, position, "!");
        assertEquals(parser.getPositionDescription() + "!", position.toString());

        assertEquals("abcd", TextHelper.buildFourStrings(1, "a", "b", "c", "d").toString());
        assertEquals("Level 5", TextHelper.concatWithNumber(0, "Level ", 5));
        assertEquals("r2c7", TextHelper.concatWithNumbers(0, "r", 2, "c", 7));

        LinkedHashMap<String, t02> map = new LinkedHashMap<>();
        t02 first = new t02(), second = new t02();
        TextHelper.checkAndPut("k", "v", first, "c", map, "s", first);
        // A second put under the key "s" replaces the first value, as LinkedHashMap.put does.
        TextHelper.checkAndPut("k", "v", first, "c", map, "s", second);
        assertSame(second, map.get("s"));
    }
}
