/*
 * A single Comparator whose kind picks one of many orderings over unrelated element types. Each
 * compare call casts both arguments to the type its case expects, so pairing a comparator with the
 * wrong element type throws ClassCastException. Many cases put larger values first by passing or
 * subtracting b before a, and several reduce a long difference to -1, 0 or 1 before returning. Any
 * kind without a case uses the null-tolerant file key order in the default branch.
 */
package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.download.AceDownloadActivity;
import com.github.solvolix.ui.association.EbookTransitActivity;
import com.google.android.gms.common.api.Scope;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.WeakHashMap;

public final class SortComparator implements Comparator {

   public static final SortComparator BY_NAME_IGNORE_CASE = new SortComparator(0);
   public static final SortComparator BY_NAME_IGNORE_CASE_ALT = new SortComparator(1);
   public static final SortComparator BY_NAME_IGNORE_CASE_SECOND = new SortComparator(2);
   public static final SortComparator BY_SCOPE_STRING = new SortComparator(3);
   /**
    * Selects the case in compare and is fixed at construction, so one instance always applies the
    * same ordering.
    */
   public final int kind;


   public SortComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object a, Object b) {
      switch (this.kind) {
         // Kinds 0, 1 and 2 all compare names with compareToIgnoreCase, so the three name
         // constants order identically.
         case 0:
            return ((NamedEntry) a).name.compareToIgnoreCase(((NamedEntry) b).name);
         case 1:
         return ((NamedEntry) a).name.compareToIgnoreCase(((NamedEntry) b).name);
         case 2:
         return ((NamedEntry) a).name.compareToIgnoreCase(((NamedEntry) b).name);
         // Scopes order by their URI string with case-sensitive compareTo.
         case 3:
         return ((Scope) a).getScopeUri().compareTo(((Scope) b).getScopeUri());
         case 4:
         // Descending by size: b minus a is reduced to its sign because compare must return an
         // int. Example: sizes 10 and 30 give diff 20 and sign 1, so the 30 entry sorts first.
         FileSizeEntry s0 = (FileSizeEntry) a;
         FileSizeEntry s1 = (FileSizeEntry) b;
         long diff = s1.size - s0.size;
         int sign4 = diff == 0L ? 0 : (diff >= 0L ? 1 : -1);
         return sign4 == 0 ? 0 : (sign4 >= 0 ? 1 : -1);
         case 5:
         // Newest lastModified first, because b is passed before a.
         return Long.compare(((FileItemImpl) b).lastModified, ((FileItemImpl) a).lastModified);
         case 6:
         FileItemImpl first6 = (FileItemImpl) a;
         FileItemImpl second6 = (FileItemImpl) b;
         // Largest fileSize first.
         return Long.compare(second6.fileSize, first6.fileSize);
         case 7:
            // Lists with more elements come first. On equal size, the list whose first item has
            // the greater length() wins, which needs both lists to be non-empty. Example: sizes 3
            // and 5 give sz 2 and return 1, placing the 5-element list ahead.
            List sb = (List) a;
            List second = (List) b;

            int sz = second.size() - sb.size();
            if (sz == 0) {
               sz = Long.compare(((FileItem) second.get(0)).length(), ((FileItem) sb.get(0)).length());
            }

            return sz == 0 ? 0 : (sz >= 0 ? 1 : -1);
            // Higher priority sorts first, and for equal non-zero priority the larger lastUsed
            // comes first. At priority 0, entries whose package starts with the checked prefix
            // come first. An entry whose package equals that name is then placed ahead of entries
            // for the two activity classes or any class ending in the player suffix. Example:
            // priorities 3 and 1 return -1, keeping the priority 3 entry first.
            case 8:
               AppEntry oa = (AppEntry) a;
         AppEntry ob = (AppEntry) b;
         int pa = oa.priority;
         int pb = ob.priority;
         if (pa < pb) {
            return 1;
         } else if (pa > pb) {
            return -1;
         } else if (pa != 0 && oa.lastUsed < ob.lastUsed) {
            return 1;
         } else if (pa != 0 && oa.lastUsed > ob.lastUsed) {
            return -1;
         } else {
            if (pa == 0) {
               if (!oa.packageName.startsWith("com.caldevia.file.manager") && ob.packageName.startsWith("com.caldevia.file.manager")) {
                  return 1;
               }

               if (oa.packageName.startsWith("com.caldevia.file.manager") && !ob.packageName.startsWith("com.caldevia.file.manager")) {
                  return -1;
               }

               String firstClassName = EbookTransitActivity.class.getName();
               if (oa.className.equalsIgnoreCase(firstClassName) && ob.packageName.equalsIgnoreCase("com.caldevia.file.manager")) {
                  return 1;
               }

               if (oa.packageName.equalsIgnoreCase("com.caldevia.file.manager") && ob.className.equalsIgnoreCase(firstClassName)) {
                  return -1;
               }

               String secondClassName = AceDownloadActivity.class.getName();
               if (oa.className.equalsIgnoreCase(secondClassName) && ob.packageName.equalsIgnoreCase("com.caldevia.file.manager")) {
                  return 1;
               }

               if (oa.packageName.equalsIgnoreCase("com.caldevia.file.manager") && ob.className.equalsIgnoreCase(secondClassName)) {
                  return -1;
               }

               String thirdClassName = ".app.PopChromecastPlayer";
               if (oa.className.endsWith(thirdClassName) && ob.packageName.equalsIgnoreCase("com.caldevia.file.manager")) {
                  return 1;
               }

               if (oa.packageName.equalsIgnoreCase("com.caldevia.file.manager") && ob.className.endsWith(thirdClassName)) {
                  return -1;
               }
            }

            return 0;
         }

         case 9:
         // Latest timestamp first, with the same sign reduction as kind 4.
         HistoryRecord first9 = (HistoryRecord) a;
         HistoryRecord second9 = (HistoryRecord) b;
         long lastModifiedDiff = second9.timestamp - first9.timestamp;
         int sign9 = lastModifiedDiff == 0L ? 0 : (lastModifiedDiff >= 0L ? 1 : -1);
         return sign9 == 0 ? 0 : (sign9 >= 0 ? 1 : -1);
         case 10:
         // Latest getDateModified first; kind 27 gives the same order by comparing instead of
         // subtracting.
         FolderEntry first10 = (FolderEntry) a;
         FolderEntry second10 = (FolderEntry) b;
         long firstDate10 = first10.getDateModified();
         long dateModifiedDiff = second10.getDateModified() - firstDate10;
         int sign10 = dateModifiedDiff == 0L ? 0 : (dateModifiedDiff >= 0L ? 1 : -1);
         return sign10 == 0 ? 0 : (sign10 >= 0 ? 1 : -1);
         case 11:
            // Directories come before files, and two directories order by name. Between two files,
            // one with an extension comes before one without, and different extensions order by
            // extension. Matching or missing extensions fall back to the full name. Example: a.txt
            // versus b.log compares txt with log, so b.log goes first.
            File a11 = (File) a;
            File b11 = (File) b;
            if (!a11.isDirectory() || b11.isDirectory()) {
               if (!a11.isDirectory() && b11.isDirectory()) {
                  return 1;
               } else if (a11.isDirectory() && b11.isDirectory()) {
                  return a11.getName().compareTo(b11.getName());
               } else {
                  String nameA = a11.getName();
                  String nameB = b11.getName();
                  String extA = FileNames.getExtension(nameA);
                  String extB = FileNames.getExtension(nameB);
                  if (extA != null && extB == null) {
                     return -1;
                  } else if (extA == null && extB != null) {
                     return 1;
                  } else {
                     return extA != null && !extA.equals(extB) ? extA.compareTo(extB) : nameA.compareTo(nameB);
                  }
               }
            } else {
               return -1;
            }
         case 12:
            // Longer list first, judged by size only; equal sizes tie.
            List ba = (List) a;
         List bb = (List) b;
         if (bb.size() == ba.size()) {
            return 0;
         }

         if (bb.size() > ba.size()) {
            return 1;
         }

         return -1;
         case 13:
         // Largest total first.
         ScannedMediaFile mta = (ScannedMediaFile) a;
         ScannedMediaFile mtb = (ScannedMediaFile) b;
         long aTotal = mta.total;
         long bTotal = mtb.total;
         int sign13 = bTotal == aTotal ? 0 : (bTotal >= aTotal ? 1 : -1);
         return sign13 == 0 ? 0 : (sign13 >= 0 ? 1 : -1);
         case 14:
         // Largest size first; the sign comes from comparing rather than subtracting.
         ScannedMediaFile ma6 = (ScannedMediaFile) a;
         ScannedMediaFile mb6 = (ScannedMediaFile) b;
         long aAvail6 = ma6.size;
         long bAvail6 = mb6.size;
         int sign14 = bAvail6 == aAvail6 ? 0 : (bAvail6 >= aAvail6 ? 1 : -1);
         return sign14 == 0 ? 0 : (sign14 >= 0 ? 1 : -1);
         case 15:
         // Ascending by the first array element, so each array needs at least one element.
         return ((int[]) a)[0] - ((int[]) b)[0];
         case 16:
         // Ascending by x, then by y when the x values are equal. Example: (1, 5) precedes (2, 0),
         // and (1, 2) precedes (1, 5).
         Coordinate a0 = ((CoordinateItem) a).coordinate;
         Coordinate b0 = ((CoordinateItem) b).coordinate;
         double aX = a0.getX();
         double bX = b0.getX();
         if (aX != bX) {
            return aX < bX ? -1 : 1;
         }

         aX = a0.getY();
         bX = b0.getY();
         return aX == bX ? 0 : (aX < bX ? -1 : 1);
         case 17:
         // Unsigned byte order, so byte 0x80 counts as 128 and sorts after 0x7F. When one string
         // is a prefix of the other, the shorter sorts first, so {1, 2} comes before {1, 2, 3}.
         ByteString bytesA = (ByteString) a;
         ByteString.ByteIterator itA = bytesA.iterator();
         ByteString bytesB = (ByteString) b;
         ByteString.ByteIterator itB = bytesB.iterator();
         int cmp;
         while (itA.hasNext() && itB.hasNext()) {
            cmp = Byte.toUnsignedInt(itA.nextByte());
            int otherByte = Byte.toUnsignedInt(itB.nextByte());
            cmp = Integer.compare(cmp, otherByte);
            if (cmp != 0) {
               return cmp;
            }
         }

         cmp = Integer.compare(bytesA.size(), bytesB.size());
         return cmp;
         case 18:
            // Ascending rank.
            RankedItem rankedA = (RankedItem) a;
            RankedItem rankedB = (RankedItem) b;
         int rankA = rankedA.rank;
         int rankB = rankedB.rank;
         return rankA == rankB ? 0 : (rankA > rankB ? 1 : -1);
         case 19:
         // Equal-length strings that differ only in their first four characters compare as 0. When
         // one string matches the other up to the shorter length, the shorter sorts first; for
         // example, abcdX versus wxyzXY returns -1.
         String va = (String) a;
         String vb = (String) b;
         int limit = Math.min(va.length(), vb.length());

         // Characters before index 4 are skipped
         for(int i = 4; i < limit; ++i) {
            char c1 = va.charAt(i);
            char c2 = vb.charAt(i);
            if (c1 != c2) {
               return Character.compare(c1, c2) < 0 ? -1 : 1;
            }
         }

         int aLen = va.length();
         int bLen = vb.length();
         if (aLen == bLen) {
            return 0;
         }

         return aLen < bLen ? -1 : 1;
         case 20:
         // Higher weight first; the difference is cast to int before it is returned.
         return (int)(((WeightedEntry) b).getWeight() - ((WeightedEntry) a).getWeight());
         case 21:
         // Case-insensitive natural string order.
         return ((String) a).compareToIgnoreCase((String) b);
         case 22:
            // Views with the greater Z from ViewInsets come first.
            View v1 = (View) a;
            View v2 = (View) b;
            float f1 = ViewInsets.getZ(v1);
            float f2= ViewInsets.getZ(v2);
            return f1 > f2 ? -1 : (f1 < f2 ? 1 : 0);
            case 23:
               int index = ((org.antlr.v4.runtime.dfa.DFAState) a).stateNumber;
            int sh = ((org.antlr.v4.runtime.dfa.DFAState) b).stateNumber;
            // Ascending state number (TypedDelegate's DFA states).
            return index - sh;
            case 24:
            FlaggedEntry second24 = (FlaggedEntry) b;
            FlaggedEntry first24 = (FlaggedEntry) a;
            // Ascending by flag using Kotlin compareValues, which places null before non-null.
            return kotlin.comparisons.ComparisonsKt.compareValues(first24.flag, second24.flag);
            case 25:
            // Arguments are swapped, giving the reverse of `compareValues` on the
            // flags.
            return kotlin.comparisons.ComparisonsKt.compareValues(((FlaggedEntry) b).flag, ((FlaggedEntry) a).flag);
            case 26:
            // Ascending by the order field, using int subtraction.
            OrderedItem eax = (OrderedItem) a;
            OrderedItem ebx = (OrderedItem) b;
            return eax.order - ebx.order;
            case 27:
         FolderEntry first27 = (FolderEntry)a;
            FolderEntry second27 = (FolderEntry)b;
            // Latest date first.
            long sdateModified = first27.getDateModified();
            long ddateModified = second27.getDateModified();
            int sign27 = ddateModified == sdateModified ? 0 : (ddateModified >= sdateModified ? 1 : -1);
            return sign27 == 0 ? 0 : (sign27 >= 0 ? 1 : -1);
            case 28:
            // Highest progress first, reduced to a sign as in kind 4.
            FileTask s0ft = (FileTask) a;
            FileTask s1ft = (FileTask) b;
            long progressDiff = s1ft.progress - s0ft.progress;
            int sign28 = progressDiff == 0L ? 0 : (progressDiff >= 0L ? 1 : -1);
            return sign28 == 0 ? 0 : (sign28 >= 0 ? 1 : -1);
            default:
            File fileA = (File) a;
            File fileB = (File) b;
            // Null files sort first
            if (fileA == null && fileB == null) {
               return 0;
            }
            if (fileA == null) {
               return -1;
            }
            if (fileB == null) {
               return 1;
            }
            // Both sides go through SortKeys.forName with their directory flag, and the resulting
            // keys compare case-insensitively.
            return SortKeys.forName(fileA.getName(), fileA.isDirectory())
                  .compareToIgnoreCase(SortKeys.forName(fileB.getName(), fileB.isDirectory()));
      }
   }
}
