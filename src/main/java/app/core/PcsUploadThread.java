/*
 * Uploads one stream to a remote directory on its own thread, slice by slice, collecting the md5
 * string each slice response returns. It then asks the file system to create the remote file from
 * those md5 values and writes the outcome to task.succeeded. When both callbackEnabled and
 * finished are set, it afterwards deletes the named entry on success or renames it to localPath on
 * failure, ignoring errors there.
 */
package app.core;

import com.vallenix.fileprovider.impl.netfs.pcs.PcsFileSystem;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public final class PcsUploadThread extends Thread {
   public final String bucket;
   public final String name;
   public final String ownerId;
   public final String remoteDir;
   public final PcsFileSystem fileSystem;
   public final String localPath;
   public final UploadStream task;
   public final String[] sliceUrls;
   public final String fileName;
   public final String appKey;
   public final String uploadToken;
   public final UploadSession stream;
   public final long fileSize;
   public final boolean callbackEnabled;
   public final boolean overwrite;
   public final boolean finished;

   public PcsUploadThread(PcsFileSystem fileSystem, long fileSize, UploadSession stream, String fileName, String remoteDir, String appKey, String uploadToken, String[] sliceUrls, boolean overwrite, UploadStream task, boolean callbackEnabled, boolean finished, String bucket, String ownerId, String name, String localPath) {
      this.fileSystem = fileSystem;
      this.fileSize = fileSize;
      this.stream = stream;
      this.fileName = fileName;
      this.remoteDir = remoteDir;
      this.appKey = appKey;
      this.uploadToken = uploadToken;
      this.sliceUrls = sliceUrls;
      this.overwrite = overwrite;
      this.task = task;
      this.callbackEnabled = callbackEnabled;
      this.finished = finished;
      this.bucket = bucket;
      this.ownerId = ownerId;
      this.name = name;
      this.localPath = localPath;
   }

   @Override
   public final void run() {
      UploadSession stream = this.stream;
      long fileSize = this.fileSize;
      // A zero-byte file still counts as one unit, so the loop sends exactly one request.
      long remaining = fileSize == 0L ? 1L : fileSize;
      boolean success = true;
      try {
         try {
            ArrayList<String> md5List = new ArrayList<>();
            int zero = PcsFileSystem.ZERO;
            // The same body object is added to the multipart entity of every slice request.
            InputStreamContentBody body = new InputStreamContentBody(stream, this.fileName, fileSize == 0L ? 1L : fileSize);
            if(fileSize > 4194304L) {
               // files above 4 MiB are sent in slices of 4 MiB
               body.limit = 4194304L;
               body.consumed = fileSize;
            }

            int sliceIndex = 0;
            // Each pass sends one slice to the next entry of sliceUrls and subtracts 4 MiB. For
            // example, 10485760 bytes leaves 6291456, then 2097152, then -2097152, so three
            // requests use sliceUrls[0] to [2], and the array must hold at least that many
            // entries.
            while(remaining > 0L) {
               HttpClient client = PcsFileSystem.createHttpClient();
               String url = PcsFileSystem.buildUploadUrl(this.fileSystem, this.remoteDir, this.appKey, this.uploadToken, this.sliceUrls[sliceIndex]);
               HttpPost post = new HttpPost(url);
               ++sliceIndex;
               MultipartEntity entity = new MultipartEntity(HttpMultipartMode.STRICT, null, null);
               entity.addPart("file", body);
               post.setEntity(entity);
               HttpResponse response = client.execute(post);
               Map result = HttpUtils.parseResponse(response);
               // A response the file system rejects, or one without an md5 field, ends the loop as
               // a failure while remaining is still positive.
               if(!this.fileSystem.isSuccess(result)) {
                  success = false;
                  break;
               }

               Object md5 = result.get("md5");
               if(md5 == null) {
                  success = false;
                  break;
               }

               md5List.add((String)md5);
               HttpEntity responseEntity = response.getEntity();
               if(responseEntity != null) {
                  // Consumes the rest of the response content before the next request is built.
                  responseEntity.consumeContent();
               }

               remaining -= 4194304L;
            }

            // Catches an exit by break that left slices unsent.
            if(remaining > 0L) {
               success = false;
            }

            if(success) {
               // md5List holds the slices' md5 values in upload order, and a null result from
               // createRemoteFile marks the upload as failed.
               String remoteFile = this.fileSystem.createRemoteFile(this.fileName, this.remoteDir, this.fileSize, this.overwrite, this.uploadToken, md5List);
               if(remoteFile == null) {
                  success = false;
               }
            }

            this.task.succeeded = success;
         } catch (Exception e) {
            success = false;
            try {
               this.task.succeeded = false;
               stream.close();
            } catch (Exception ignored) {
            }
         }
      } finally {
         // This cleanup runs only when both flags are set, whether or not the upload threw.
         if(this.callbackEnabled && this.finished) {
            try {
               if(success) {
                  this.fileSystem.deleteFile(this.bucket, this.ownerId, this.name);
               } else {
                  this.fileSystem.rename(this.bucket, this.ownerId, this.name, this.localPath);
               }
            } catch (Exception ignored) {
            }
         }
      }
   }
}
