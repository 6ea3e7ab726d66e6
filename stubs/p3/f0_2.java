// Stand-in for media3's TrackOutput.CryptoData: how an encrypted sample is decrypted.
package p3;

public class f0_2 {
}
