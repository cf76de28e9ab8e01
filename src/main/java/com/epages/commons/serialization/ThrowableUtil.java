/*
 * Renders a throwable as one string: its message and a semicolon when the message is non-empty,
 * then the printed stack trace.
 */
package com.epages.commons.serialization;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.commons.lang.StringUtils;

public final class ThrowableUtil {
   private ThrowableUtil() {
      // Throwing here also stops instances made through reflection.
      throw new AssertionError("No " + getClass().getName() + " instances for you!");
   }

   public static String getStackTrace(final Throwable throwable) {
      StringBuilder builder = new StringBuilder();
      if (StringUtils.isNotEmpty(throwable.getMessage())) {
         builder.append(throwable.getMessage()).append(";");
      }
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      throwable.printStackTrace(new PrintStream(bout));
      // Appending the stream decodes its bytes with the platform default charset, the same charset
      // the PrintStream used to write them.
      return builder.append(bout).toString();
   }
}
