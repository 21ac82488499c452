package app.text;

import android.os.Binder;
import android.os.Parcel;
import android.util.Xml;

import androidx.recyclerview.widget.RecyclerView;

import c.c.b.a.f.a.t02;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class TextHelperTest {

    @Test
    public void helpersBehaveAsTheirCommentsSay() throws Exception {
        assertEquals(11, TextHelper.scaleAndOffset(7, 3, 2, 1));
        assertEquals(-3, TextHelper.scaleAndOffset(-7, 1, 2, 0));
        try {
            TextHelper.scaleAndOffset(1, 1, 0, 0);
            fail();
        } catch (ArithmeticException expected) {
        }
        assertEquals(6, TextHelper.lengthWithOffset(null, 2));
        assertEquals("anullb", TextHelper.concatWithFragment("a", null, "b"));
        assertEquals("ab", TextHelper.concatTwo("a", "b"));
        assertEquals("abc", TextHelper.concatThree("a", "b", "c"));
        StringBuilder kept = new StringBuilder("x");
        assertEquals("xab", TextHelper.appendTwoAndBuild(kept, "a", "b"));
        TextHelper.logFragment(kept, null, "TextHelperTest");
        assertEquals("xabnull", kept.toString());
        assertNull(TextHelper.newRemoteException("msg", new Exception()).getMessage());

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        parser.next();
        StringBuilder position = new StringBuilder();
        assertEquals(parser.getPositionDescription() + "!", TextHelper.appendPositionDescription(parser, position, "!"));
        assertEquals(parser.getPositionDescription() + "!", position.toString());

        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        parcel.setDataPosition(0);
        assertSame(binder, TextHelper.readInterface(parcel).asBinder());

        assertEquals("s", TextHelper.newBuilderWith("s").toString());
        assertEquals("abcd", TextHelper.buildFourStrings(1, "a", "b", "c", "d").toString());
        assertEquals("ab", TextHelper.concatStrings(0, "a", "b"));
        assertEquals("abc", TextHelper.concatThreeStrings(0, "a", "b", "c"));
        assertEquals("abcd", TextHelper.concatFourStrings(0, "a", "b", "c", "d"));
        assertEquals("Level 5", TextHelper.concatWithNumber(0, "Level ", 5));
        assertEquals("r2c7", TextHelper.concatWithNumbers(0, "r", 2, "c", 7));

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        assertEquals(list + ", adapter:null, layout:null, context:" + list.getContext(),
                TextHelper.appendExceptionLabel(list, new StringBuilder()));

        LinkedHashMap<String, t02> map = new LinkedHashMap<>();
        t02 first = new t02();
        TextHelper.checkAndPut("k", "v", first, "c", map, "s", first);
        t02 second = new t02();
        TextHelper.checkAndPut("k", "v", first, "c", map, "s", second);
        assertSame(second, map.get("s"));
        try {
            TextHelper.checkAndPut(null, "key is null", first, "c", map, "t", first);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("key is null", expected.getMessage());
        }
        assertTrue(map.size() == 1);
    }
}
