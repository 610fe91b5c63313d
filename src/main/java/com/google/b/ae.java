package com.google.b;

import com.google.b.d.a;
import com.google.b.d.d;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A Gson TypeAdapter that hands writing and reading to a(d, Object) and b(a).
 */
public abstract class ae extends TypeAdapter<Object> {

  public abstract void a(d writer, Object value) throws IOException;

  public abstract Object b(a reader);

  @Override
  public void write(JsonWriter out, Object value) throws IOException {
    a(new d(out), value);
  }

  @Override
  public Object read(JsonReader in) {
    return b(new a(in));
  }
}
