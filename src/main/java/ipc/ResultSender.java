/*
 * Parcelable that carries a binder across processes so the other side can return a result code and
 * Bundle. Writing it to a parcel creates, once, a ResultReceiverStub that points back at this
 * object; calls on that stub reach onReceiveResult, whose body is empty here. send calls onResult
 * on whatever binder is set and ignores RemoteException; with no binder it does nothing.
 */
package ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.media.g;

public class ResultSender implements Parcelable {
   public static final Creator<ResultSender> CREATOR = new g(4);
   public ResultReceiver binder;

   @Override
   public final int describeContents() {
      return 0;
   }

   public void onReceiveResult(int resultCode, Bundle resultData) {
   }

   public final void send(int resultCode, Bundle resultData) {
      ResultReceiver receiver = this.binder;
      if (receiver != null) {
         try {
            receiver.onResult(resultCode, resultData);
         } catch (RemoteException e) {
            return;
         }
      }

   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // Synchronized so that concurrent writes share one stub instead of each creating its own.
      synchronized (this) {
         if (this.binder == null) {
            this.binder = new ResultReceiverStub(this);
         }
         dest.writeStrongBinder(this.binder.asBinder());
      }
   }
}
