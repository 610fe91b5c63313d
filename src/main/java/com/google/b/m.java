package com.google.b;

import com.google.b.d.a;
import com.google.b.d.c;
import com.google.b.d.d;

import java.io.IOException;

class m extends ae {
  final j a;

  m(j gson) {
    super();
    this.a = gson;
  }

  public Double a(a reader) {
    // A c.NULL token gives null rather than a Double; reader.j() runs before returning.
    if (reader.f() == c.NULL) {
      reader.j();
      return null;
    }
    return Double.valueOf(reader.k());
  }

  public void a(d writer, Number value) throws IOException {
    if (value == null) {
      writer.f();
      return;
    }
    double doubleValue = value.doubleValue();
    // Only this double goes to j.access$1600; the writer receives the original Number.
    j.access$1600(a, doubleValue);
    writer.a(value);
  }

  // Untyped write, delegates to the Number variant.
  @Override
  public void a(d writer, Object value) throws IOException {
    // A value that is not a Number throws ClassCastException.
    a(writer, (Number) value);
  }

  // Untyped read, delegates to the Double variant.
  @Override
  public Object b(a reader) {
    return a(reader);
  }
}
