package com.google.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.b.d.a;
import com.google.b.d.d;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.junit.Test;

import java.io.StringReader;
import java.io.StringWriter;

public class NumberAdaptersTest {

	private static a reader(String json) {
		return new a(new JsonReader(new StringReader(json)));
	}

	private static String written(ae adapter, Object value) throws Exception {
		StringWriter out = new StringWriter();
		adapter.a(new d(new JsonWriter(out)), value);
		return out.toString();
	}

	@Test
	public void readNullAsNullAndNumbersAsTheirValue() {
		j gson = new j();
		assertNull(new m(gson).b(reader("null")));
		assertEquals(Double.valueOf(1.5), new m(gson).b(reader("1.5")));
		assertNull(new n(gson).b(reader("null")));
		assertEquals(Float.valueOf(2.5f), new n(gson).b(reader("2.5")));
	}

	@Test
	public void writeNullAsNullNumbersAsGivenAndRejectNaNAndInfinities() throws Exception {
		j gson = new j();
		assertEquals("null", written(new m(gson), null));
		assertEquals("1.25", written(new m(gson), 1.25));
		assertEquals("null", written(new n(gson), null));
		assertEquals("3", written(new n(gson), 3));
		assertThrows(IllegalArgumentException.class, () -> written(new m(gson), Double.NaN));
		assertThrows(IllegalArgumentException.class,
				() -> written(new n(gson), Float.NEGATIVE_INFINITY));
		assertThrows(IllegalArgumentException.class, () -> written(new n(gson), 1e300));
	}
}
