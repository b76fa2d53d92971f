/*
 * Holds a named byte array with creation and update times and a version number.
 */
package unnamed;

class ByteChunk {
   public String fileName;
   public byte[] data;
   public long createTime;
   public long updateTime;
   public int version;

   public ByteChunk() {
   }

   public ByteChunk(String fileName, byte[] data) {
      this.fileName = fileName;
      this.data = data;
   }
}
