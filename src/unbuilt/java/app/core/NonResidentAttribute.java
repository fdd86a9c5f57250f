package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A non-resident attribute.
 */
public class NonResidentAttribute extends ty4 {
	/**
	 * The run list.
	 */
	public final ArrayList runs;
	/**
	 * The total data size.
	 */
	public int dataSize;

	/**
	 * Create a new non-resident attribute.
	 * 
	 * @param header
	 *            an AttributeHeader object that represents the header
	 * @param datao
	 *            the data offset
	 */
	public NonResidentAttribute(ak2 header, int datao) {
		super(header, datao);
		dataSize = 0;
		runs = new ArrayList();
		// A zero value from g(32) skips decoding, leaving runs empty and dataSize 0.
		int ofs = g(32);
		if (ofs > 0) {
			// boolean the data is compressed
			boolean compressed = (e & 1) != 0;
			// int compression frame size?
			int idunno = 1 << g(34);
			// We keep track of the partial compression group because we don't know which
			// part to patch until we see the next one.
			boolean prevCompressed = false;
			int prevSize = 0;
			// long the current virtual cluster number
			long curVcn = 0;
			// long the current logical cluster number
			long curLcn = 0;
			// Runs are decoded one after another until a zero byte ends the list.
			while (k(ofs) != 0) {
				qd1 run = new qd1(this, ofs, curVcn, curLcn);
				boolean isSparse = run.c;
				long cluster = run.a;
				int runSize = run.b;
				if (compressed) {
					// If the current run is sparse and follows a compressed group, only the part
					// that reaches beyond that group is added.
					if (isSparse && prevCompressed) {
						// Example with idunno 16: prevSize 10 and a sparse runSize 8 give 18 > 16,
						// so only the 2 clusters past the group are added.
						if ((prevSize + runSize) > idunno) {
							int rsize = runSize - (idunno - prevSize);
							runs.add(new qd1(rsize, 0, curVcn, true));
							curVcn += rsize;
							dataSize += rsize;
							prevSize = 0;
						}
						prevCompressed = false;
					} else if (runSize >= idunno) {
						// Example with idunno 16: runSize 20 gives rsize 4; 16 clusters are added
						// plain, and the 4-cluster tail is wrapped and counted as a full 16.
						int rsize = runSize % idunno;
						if (rsize == 0) {
							runs.add(run);
							dataSize += runSize;
							curVcn += runSize;
						} else {
							int rsize2 = runSize - rsize;
							runs.add(new qd1(rsize2, cluster, curVcn, false));
							curVcn += rsize2;
							dataSize += rsize2;
							runs.add(new b11(new qd1(rsize, cluster + rsize2, curVcn, false), idunno));
							curVcn += idunno;
							dataSize += idunno;
							prevCompressed = true;
							prevSize = rsize;
						}
					} else {
						runs.add(new b11(run, idunno));
						prevCompressed = true;
						prevSize = runSize;
						dataSize += idunno;
						curVcn += idunno;
					}
				} else { // !compressed
					runs.add(run);
					dataSize += runSize;
					curVcn += runSize;
				}
				// Sparse runs leave curLcn unchanged, so the next run is decoded against the last
				// real cluster.
				if (!isSparse) {
					curLcn = cluster;
				}
				ofs = ofs + run.d;
			}
			int clustersize = this.f.d.a();
			long nsects = (h(40) - 1) / clustersize;
		}
	}

	@Override
	public final String toString() {
		return String.format("[attribute (non-res) type=x%x name'%s' size=%d runs=%d]", d, t(), f(48), runs.size());
	}

	/**
	 * Read the attribute content data in the specified range.
	 * 
	 * @param offset
	 *            the offset within the attribute data to start reading from
	 * @param length
	 *            the number of data bytes to read
	 * @param buf
	 *            a buffer to store the data read
	 * @return the number of bytes read
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	public final int readData(int length, long offset, byte buf[]) throws IOException {
		// With flag 0x4000 set, the error is reported and 0 is returned without reading any run.
		if ((e & 0x4000) != 0) {
			ErrorReporter.m("Reading encrypted files is not supported");
			return 0;
		} else {
			int rsize = 0;
			zy4 volume = f.d;
			int clustersize = volume.a();
			for (Iterator i = runs.iterator(); i.hasNext();) {
				rd1 run = (rd1) i.next();
				rsize = rsize + run.a(offset, buf, length, clustersize, volume);
				// Stops once length bytes are gathered; otherwise every run is asked in turn.
				if (rsize == length) {
					break;
				}
			}
			return rsize;
		}
	}

}
