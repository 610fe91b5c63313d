/*
 * Unit tests that drive both adapters directly, reading from a JsonReader over a string and
 * writing through a JsonWriter over a StringWriter, with no Gson serialization around them. They
 * check that null reads and writes as null, that numbers round-trip, and that NaN, negative
 * infinity and a double too large for float are rejected with IllegalArgumentException.
 */
package com.google.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.junit.Test;

import java.io.StringReader;
import java.io.StringWriter;

public class NumberAdaptersTest {

	private static JsonReader reader(String json) {
		return new JsonReader(new StringReader(json));
	}

	private static String written(TypeAdapter<Number> adapter, Number value) throws Exception {
		StringWriter out = new StringWriter();
		// A fresh JsonWriter per call, so each result holds exactly one top-level value.
		adapter.write(new JsonWriter(out), value);
		return out.toString();
	}

	@Test
	public void readNullAsNullAndNumbersAsTheirValue() throws Exception {
		Gson gson = new Gson();
		assertNull(new DoubleAdapter(gson).read(reader("null")));
		assertEquals(Double.valueOf(1.5), new DoubleAdapter(gson).read(reader("1.5")));
		assertNull(new FloatAdapter(gson).read(reader("null")));
		assertEquals(Float.valueOf(2.5f), new FloatAdapter(gson).read(reader("2.5")));
	}

	@Test
	public void writeNullAsNullNumbersAsGivenAndRejectNaNAndInfinities() throws Exception {
		Gson gson = new Gson();
		assertEquals("null", written(new DoubleAdapter(gson), null));
		assertEquals("1.25", written(new DoubleAdapter(gson), 1.25));
		assertEquals("null", written(new FloatAdapter(gson), null));
		assertEquals("3", written(new FloatAdapter(gson), 3));
		assertThrows(IllegalArgumentException.class, () -> written(new DoubleAdapter(gson), Double.NaN));
		assertThrows(IllegalArgumentException.class,
				() -> written(new FloatAdapter(gson), Float.NEGATIVE_INFINITY));
		// 1e300 is a finite double, so only FloatAdapter's narrowing to float makes it infinite
		// and therefore rejected.
		assertThrows(IllegalArgumentException.class, () -> written(new FloatAdapter(gson), 1e300));
	}
}
