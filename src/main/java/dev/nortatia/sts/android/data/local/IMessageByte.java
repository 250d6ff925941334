package dev.nortatia.sts.android.data.local;

/*/////////////////////////////////////////////////////////:
IMessageByte - Message java generic interface for pack and 
               unpack methods as bytes array

interface methods:
 >pack()
 >unPack(byte[] payload)

*//////////////////////////////////////////////////////////


public interface IMessageByte 
{
   // payload packed into byte array
   public byte [] pack();
   
   // unpack payload byte array
   public void unPack(byte [] payload);
}
