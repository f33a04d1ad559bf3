// Part of the stand-in Realtime Database in stubs/: the value found at one location.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class DataSnapshot
{
  private final String key;
  private final Object value;

  DataSnapshot(String key, Object value)
  {
    this.key = key;
    this.value = value;
  }

  public String getKey()
  {
    return key;
  }

  /**
   * The stored Boolean, String, number or map of children, or null where nothing is stored.
   */
  public Object getValue()
  {
    return value;
  }

  /**
   * Fills the public fields of a new T from the children of the same name, nested models too.
   * Absent children leave the constructor's values; children with no field are ignored.
   */
  public <T> T getValue(Class<T> valueType)
  {
    try
    {
      return valueType.cast(toObject(value, valueType));
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalArgumentException("Cannot map " + key + " to " + valueType.getName(), e);
    }
  }

  public long getChildrenCount()
  {
    return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
  }

  private static Object toObject(Object value, Class<?> type) throws ReflectiveOperationException
  {
    if (!(value instanceof Map) || Map.class.isAssignableFrom(type))
      return value;
    Object object = type.getConstructor().newInstance();
    for (Field field : type.getFields())
    {
      Object child = ((Map<?, ?>) value).get(field.getName());
      if (child != null && !Modifier.isStatic(field.getModifiers()))
        field.set(object, toObject(child, field.getType()));
    }
    return object;
  }
}
