/*
 * Binder-side endpoint for ResultReceiver: it checks the interface token on incoming transactions,
 * unpacks code 1 into a result code and an optional Bundle, and forwards them to the wrapped
 * ResultSender's onReceiveResult.
 */
package ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultReceiverStub extends Binder implements ResultReceiver {
   public static final int DEFAULT_FLAGS = 0;
   public final ResultSender receiver;

   public ResultReceiverStub(ResultSender receiver) {
      this.attachInterface(this, DESCRIPTOR);
      this.receiver = receiver;
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public void onResult(int resultCode, Bundle resultData) {
      this.receiver.onReceiveResult(resultCode, resultData);
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = DESCRIPTOR;
      // 1 through 16777215 is Binder's user transaction range, so only these codes require the
      // caller to have written the interface token first.
      if (code >= 1 && code <= 16777215) {
         data.enforceInterface(descriptor);
      }

      // 1598968902 is IBinder.INTERFACE_TRANSACTION, answered with the descriptor; other unknown
      // codes go to Binder's default handling.
      if (code == 1598968902) {
         reply.writeString(descriptor);
         return true;
      } else if (code != 1) {
         return super.onTransact(code, data, reply, flags);
      } else {
         // Parcel layout for code 1: an int result code, then an int flag that is nonzero when a
         // Bundle follows.
         this.onResult(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
         return true;
      }
   }
}
