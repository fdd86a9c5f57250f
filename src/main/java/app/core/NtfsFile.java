/*
 * Read-only view of one file on an NTFS volume, exposed as a VirtualFile. Its metadata and data
 * come from a FileRecord that is read from the volume's MFT stream on first use and then cached,
 * so volume must be set before any method that reads the record. Read-only and hidden status come
 * from standard information flag bits, and the timestamps come from fixed offsets in that
 * attribute. The length comes from the unnamed data attribute, or else from the volume entry. The
 * create, delete, rename, write, flush and listing methods all throw
 * UnsupportedOperationException, and close does nothing.
 */
package app.core;

import com.github.mjdev.libaums.fs.ntfs.StandardInformationAttribute;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public final class NtfsFile implements VirtualFile, FileNode {
   /**
    * Cached record. Within this class only getFileRecord assigns it, and it stays null until a
    * load succeeds.
    */
   public FileRecord attributeCache;
   /**
    * This file's entry. getFileRecord follows its owner to the volume's MFT stream and reads the
    * record it references, and getLength reads a size at offset 64 from it.
    */
   public MftEntry volume;
   /**
    * Returned by getParent and walked upward by getPath.
    */
   public NtfsDirectory parentDir;

   @Override
   public final void addChild(VirtualFile child) {
      throw new UnsupportedOperationException("unsupported operation");
   }

   @Override
   public final void close() {
   }

   @Override
   public final VirtualFile createDirectory(String name) {
      throw new UnsupportedOperationException("unsupported operation");
   }

   @Override
   public final VirtualFile createFile(String name) {
      throw new UnsupportedOperationException("unsupported operation");
   }

   @Override
   public final void delete() {
      throw new UnsupportedOperationException("unsupported operation");
   }

   @Override
   public final void flush() {
      throw new UnsupportedOperationException("unsupported operation");
   }

   @Override
   public final VirtualFile[] listChildren() {
      throw new UnsupportedOperationException("unsupported operation");
   }

   @Override
   public final String[] listChildNames() {
      throw new UnsupportedOperationException("unsupported operation");
   }

   @Override
   public final boolean isReadOnly() {
      // Loads the record if needed, then tests the read-only bit of the standard information
      // flags.
      return StandardInformationAttribute.Flags.READ_ONLY.isSet(this.getFileRecord().getStandardInformation().getFlagBits());
   }

   @Override
   public final boolean isHidden() {
      return StandardInformationAttribute.Flags.HIDDEN.isSet(this.getFileRecord().getStandardInformation().getFlagBits());
   }

   @Override
   public final void writeFrom(ByteBuffer source, long offset) {
      throw new UnsupportedOperationException("unsupported operation");
   }

   @Override
   public final void setName(String name) {
      throw new UnsupportedOperationException("unsupported operation");
   }

   // Reads the file data at the offset into the remaining space of the buffer
   @Override
   public final void readInto(ByteBuffer dest, long offset) throws IOException {
      // The buffer's window is saved first because dest.get moves the position up to the limit.
      // The copied-out bytes only size a scratch array, which readData then fills with file data.
      int position = dest.position();
      int limit = dest.limit();
      int remaining = dest.remaining();
      byte[] bytes = new byte[remaining];
      dest.get(bytes);
      this.getFileRecord().readData(remaining, offset, bytes);
      ((Buffer) dest).position(position);
      ((Buffer) dest).limit(limit);
      dest.put(bytes);
   }

   @Override
   public final long lastAccessed() {
      RecordBuffer info = this.getFileRecord().getStandardInformation();
      // The int at offset 20 gives where the content starts. Access time is the long 24 bytes
      // after it.
      return info.readUInt64((int) info.readUInt32(20) + 24);
   }

   @Override
   public final long lastModified() {
      RecordBuffer info = this.getFileRecord().getStandardInformation();
      // Uses the same content-start lookup as lastAccessed, but the modification time is the long
      // 8 bytes past that start.
      return info.readUInt64((int) info.readUInt32(20) + 8);
   }

   @Override
   public final long getLength() {
      // Searches the attributes for the first one of type 128, the NTFS data attribute, that has
      // no name. The loop leaves dataAttribute null when none matches.
      Iterator iterator = ((ArrayList) this.getFileRecord().getAttributes()).iterator();

      RecordAttribute dataAttribute;
      while(true) {
         if (iterator.hasNext()) {
            RecordAttribute attribute = (RecordAttribute)iterator.next();
            boolean isUnnamedData;
            if (attribute.getType() == 128 && attribute.getName() == null) {
               isUnnamedData = true;
            } else {
               isUnnamedData = false;
            }

            if (!isUnnamedData) {
               continue;
            }

            dataAttribute = attribute;
            break;
         }

         dataAttribute = null;
         break;
      }

      // Without an unnamed attribute of type 128 the size comes from the index entry
      if (dataAttribute == null) {
         RecordBuffer entry = this.volume;
         if (entry != null) {
            return entry.readUInt64(64);
         }
      }

      // Reached when the unnamed data attribute exists, or when volume is null.
      return this.getFileRecord().getDataSize();
   }

   @Override
   public final String getName() {
      return this.getFileRecord().getFileName();
   }

   @Override
   public final VirtualFile getParent() {
      return this.parentDir;
   }

   @Override
   public final boolean isDirectory() {
      return false;
   }

   // Loads the file record lazily from the master file table
   public final FileRecord getFileRecord() {
      MftEntry entry = this.volume;
      // volume must be set before the first call. A failed load throws and leaves null,
      // and the next call tries again.
      if (this.attributeCache == null) {
         try {
            MftStream mft = entry.owner.volume.getMftStream();
            mft.getClass();
            this.attributeCache = mft.readRecord(entry.getReference(0));
         } catch (IOException e) {
            throw new RuntimeException(e);
         }
      }

      return this.attributeCache;
   }

   // The path on the drive: the names of the enclosing directories below the root, then this
   // file's name.
   public final String getPath() {
      StringBuilder path = new StringBuilder(this.getName());
      // The loop stops at the directory that has no parent, so the root is never named. Example:
      // b.txt inside docs under the root gives "/docs/b.txt", and b.txt directly in the root gives
      // "/b.txt".
      for (VirtualFile dir = this.parentDir; dir != null && dir.getParent() != null; dir = dir.getParent()) {
         path.insert(0, dir.getName() + "/");
      }
      return "/" + path;
   }

   public final String getAbsolutePath() {
      return this.getPath();
   }

   public final long length() {
      return this.getLength();
   }
}
