package com.google.b.d;

/**
 * The tokens of Gson's JsonToken.
 */
public enum c {
  BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL,
  END_DOCUMENT
}
