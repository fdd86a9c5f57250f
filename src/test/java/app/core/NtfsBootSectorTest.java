package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Geometry of an NTFS volume read from its boot sector. */
public class NtfsBootSectorTest {

    @Test
    public void readsGeometry() {
        byte[] sector = new byte[512];
        sector[11] = 0;
        sector[12] = 2;
        sector[13] = 8;
        sector[48] = 4;
        sector[49] = 1;
        sector[64] = -10;
        NtfsBootSector boot = new NtfsBootSector(sector);
        assertEquals(512, boot.bytesPerSector);
        assertEquals(4096, boot.bytesPerCluster);
        assertEquals(260, boot.mftStartCluster);
        assertEquals(1024, boot.bytesPerFileRecord);
        sector[64] = 2;
        assertEquals(8192, new NtfsBootSector(sector).bytesPerFileRecord);
    }
}
