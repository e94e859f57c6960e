/*
 * Immutable pair of a SuspendingSource reader and a WebSocket writer, passed around as one value.
 */
package app.flow;

import suspending.SuspendingSource;
import ws.WebSocket;

public final class ReaderWriterHolder {
   public final SuspendingSource reader;
   public final WebSocket writer;

   public ReaderWriterHolder(SuspendingSource reader, WebSocket writer) {
      this.reader = reader;
      this.writer = writer;
   }
}
