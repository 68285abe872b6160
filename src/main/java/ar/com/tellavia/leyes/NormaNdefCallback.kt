/*
 * Gives NFC a message with one URI record that points to the open norm's web address.
 */
package ar.com.tellavia.leyes

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.NfcEvent

class NormaNdefCallback(val activity: VerNormaActivity) : NfcAdapter.CreateNdefMessageCallback {

    override fun createNdefMessage(event: NfcEvent): NdefMessage {
        val idNorma = activity.idNorma
        // A null cn throws here, so it must be loaded before a beam.
        val cn = activity.cn!!
        return NdefMessage(NdefRecord.createUri(InfoLEGUtils.armarURL(idNorma, cn.tipoTexto)))
    }
}
