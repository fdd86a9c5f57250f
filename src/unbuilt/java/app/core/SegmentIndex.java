/*
 * Indexes document records by a 64-bit position whose top four bits give a group, and the group
 * picks a slot in each of three bucket arrays. addRecord files every record in its primary bucket.
 * A type 1 record is also placed in the secondary bucket, or inside an extended node when its
 * position is in group 5. Extended nodes are looked up in primary slot 5 by the index held in bits
 * 32 to 59, and their own segment holds their records. The getters search the matching array by
 * position or by index.
 */
package app.core;

public final class SegmentIndex extends BaseIndex {
   /**
    * One slot per group 0 to 5. Every record passed to addRecord lands here, and getExtendedNode
    * reads slot 5.
    */
   public ValueHolder[] primaryBuckets = new ValueHolder[6];
   /**
    * One slot per group 0 to 5. addRecordAt fills these with records that are not type 2 and are
    * not taken by an extended node.
    */
   public ValueHolder[] secondaryBuckets = new ValueHolder[6];
   /**
    * Groups 0, 1 and 2 map to slots 0 to 2, and group 5 maps to slot 3. Groups 3 and 4 have no
    * tertiary bucket.
    */
   public ValueHolder[] tertiaryBuckets = new ValueHolder[4];
   public SegmentSource source;

   public SegmentIndex() {
      this.primaryBuckets[0] = new ValueHolder(5, 7);
      this.primaryBuckets[1] = new ValueHolder(3, 7);
      this.primaryBuckets[2] = new ValueHolder(3, 7);
      this.primaryBuckets[3] = new ValueHolder(5, 7);
      this.primaryBuckets[4] = new ValueHolder(5, 7);
      this.primaryBuckets[5] = new ValueHolder(5, 7);
      this.secondaryBuckets[0] = new ValueHolder(100, 7);
      this.secondaryBuckets[1] = new ValueHolder(3, 7);
      this.secondaryBuckets[2] = new ValueHolder(3, 7);
      this.secondaryBuckets[3] = new ValueHolder(5, 7);
      this.secondaryBuckets[4] = new ValueHolder(5, 7);
      this.secondaryBuckets[5] = new ValueHolder(5, 7);
      this.tertiaryBuckets[0] = new ValueHolder(5, 7);
      this.tertiaryBuckets[1] = new ValueHolder(5, 7);
      this.tertiaryBuckets[2] = new ValueHolder(5, 7);
      this.tertiaryBuckets[3] = new ValueHolder(5, 7);
   }

   @Override
   public final int getLevelAt(long position) {
      // Example: position 0x5000000300000000 is in group 5 with extended index 3. If that node
      // exists, its segment's index is returned. Otherwise the secondary bucket answers, and a
      // group with no bucket gives 0.
      if((-1152921504606846976L & position) == 5764607523034234880L) {
         DisplayableText node = this.getExtendedNode(position);
         if(node != null) {
            return ((ExtendedNode)node).segment.index;
         }
      }

      ValueHolder bucket = this.getSecondaryBucket(position);
      return bucket != null?bucket.index:0;
   }

   @Override
   public final long getSpan() {
      ValueHolder bucket = this.getPrimaryBucket(0L);
      // Measures from the start of segment 0 to the end of the segment at index minus one, both in
      // primary bucket 0.
      return bucket != null?((RepresentationFactory)bucket.getSegment(bucket.index - 1)).end - ((RepresentationFactory)bucket.getSegment(0)).start:0L;
   }

   /**
    * Type 1 records are stored twice: once through addRecordAt and once in the primary bucket.
    * Other types go only to the primary bucket.
    */
   public final void addRecord(RepresentationFactory record, long position) {
      if(record.getType() == 1) {
         this.addRecordAt(record, position);
      }

      ValueHolder bucket = this.getPrimaryBucket(position);
      if(bucket != null) {
         bucket.add2(record);
      }

   }

   @Override
   public final DisplayableText getSection() {
      return this.primaryBuckets[0].findSegment(0L);
   }

   @Override
   public final DisplayableText getSliceAt(long position) {
      ValueHolder bucket = this.getPrimaryBucket(position);
      return bucket != null?bucket.findSegment(position):null;
   }

   @Override
   public final DisplayableText getSliceByIndex(int index) {
      ValueHolder bucket = this.getSecondaryBucket(0L);
      return bucket != null?bucket.getSegment(index):null;
   }

   @Override
   public final DisplayableText getNodeAt(long position) {
      // Group 5 positions are searched in the extended node's own segment when that node exists.
      // Otherwise the secondary bucket is searched, and a group with no bucket gives null.
      if((-1152921504606846976L & position) == 5764607523034234880L) {
         DisplayableText node = this.getExtendedNode(position);
         if(node != null) {
            return ((ExtendedNode)node).segment.findSegment(position);
         }
      }

      ValueHolder bucket = this.getSecondaryBucket(position);
      return bucket != null?bucket.findSegment(position):null;
   }

   public final DisplayableText findSlice(long position) {
      RepresentationFactory node = (RepresentationFactory)this.getNodeAt(position);
      // When the value read from the node's params for key 4107 is not negative, the tertiary
      // bucket is searched instead. A null node, or a group with no tertiary bucket, returns the
      // node as found.
      if(node != null && ((AttributeTable)node.params).getFlag((short)4107, true) >= 0) {
         ValueHolder bucket = this.getTertiaryBucket(position);
         if(bucket != null) {
            return bucket.findSegment(position);
         }
      }

      return node;
   }

   public final void addRecordAt(RepresentationFactory record, long position) {
      // Type 2 records go to the tertiary bucket. Other records go into the group 5 extended node
      // when it exists, otherwise into the secondary bucket. A record whose group has no bucket is
      // dropped.
      if(record.getType() == 2) {
         ValueHolder bucket = this.getTertiaryBucket(position);
         if(bucket != null) {
            bucket.add2(record);
         }
      } else {
         if((-1152921504606846976L & position) == 5764607523034234880L) {
            DisplayableText node = this.getExtendedNode(position);
            if(node != null) {
               ((ExtendedNode)node).add(record);
               return;
            }
         }

         ValueHolder bucket = this.getSecondaryBucket(position);
         if(bucket != null) {
            bucket.add2(record);
            return;
         }
      }

   }

   // The top four bits of a position select the bucket.
   public final ValueHolder getSecondaryBucket(long position) {
      // Example: 0x3000000000000042 masks to 3 << 60 and selects slot 3. Top values 6 to 15, which
      // include every negative position, return null.
      if((-1152921504606846976L & position) == 0L) {
         return this.secondaryBuckets[0];
      } else if((-1152921504606846976L & position) == 1152921504606846976L) {
         return this.secondaryBuckets[1];
      } else if((-1152921504606846976L & position) == 2305843009213693952L) {
         return this.secondaryBuckets[2];
      } else if((-1152921504606846976L & position) == 3458764513820540928L) {
         return this.secondaryBuckets[3];
      } else if((-1152921504606846976L & position) == 4611686018427387904L) {
         return this.secondaryBuckets[4];
      } else {
         return (-1152921504606846976L & position) == 5764607523034234880L?this.secondaryBuckets[5]:null;
      }
   }

   public final ValueHolder getPrimaryBucket(long position) {
      if((-1152921504606846976L & position) == 0L) {
         return this.primaryBuckets[0];
      } else if((-1152921504606846976L & position) == 1152921504606846976L) {
         return this.primaryBuckets[1];
      } else if((-1152921504606846976L & position) == 2305843009213693952L) {
         return this.primaryBuckets[2];
      } else if((-1152921504606846976L & position) == 3458764513820540928L) {
         return this.primaryBuckets[3];
      } else if((-1152921504606846976L & position) == 4611686018427387904L) {
         return this.primaryBuckets[4];
      } else {
         return (-1152921504606846976L & position) == 5764607523034234880L?this.primaryBuckets[5]:null;
      }
   }

   public final ValueHolder getTertiaryBucket(long position) {
      if((-1152921504606846976L & position) == 0L) {
         return this.tertiaryBuckets[0];
      } else if((-1152921504606846976L & position) == 1152921504606846976L) {
         return this.tertiaryBuckets[1];
      } else if((-1152921504606846976L & position) == 2305843009213693952L) {
         return this.tertiaryBuckets[2];
      } else {
         return (-1152921504606846976L & position) == 5764607523034234880L?this.tertiaryBuckets[3]:null;
      }
   }

   // Bits 32..59 of the position hold the index of the extended node.
   public final DisplayableText getExtendedNode(long position) {
      // Example: 0x5000000700000010 gives index 7; both the top group bits and the low 32 bits are
      // dropped.
      int index = (int)((position & 0xfffffff00000000L) >> 32);
      if(this.primaryBuckets[5] != null) {
         return this.primaryBuckets[5].getSegment(index);
      }

      return null;
   }

   @Override
   public final void dispose() {
      // The parent is disposed first, then each array is cleared slot by slot and dropped. The
      // null checks make a second call skip the arrays.
      super.dispose();
      int i;
      if(this.primaryBuckets != null) {
         for(i = 0; i < this.primaryBuckets.length; ++i) {
            this.primaryBuckets[i].clear();
            this.primaryBuckets[i] = null;
         }

         this.primaryBuckets = null;
      }

      if(this.secondaryBuckets != null) {
         for(i = 0; i < this.secondaryBuckets.length; ++i) {
            this.secondaryBuckets[i].clear();
            this.secondaryBuckets[i] = null;
         }

         this.secondaryBuckets = null;
      }

      if(this.tertiaryBuckets != null) {
         for(i = 0; i < this.tertiaryBuckets.length; ++i) {
            this.tertiaryBuckets[i].clear();
            this.tertiaryBuckets[i] = null;
         }

         this.tertiaryBuckets = null;
      }

   }
}
