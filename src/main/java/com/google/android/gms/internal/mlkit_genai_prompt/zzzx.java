/*
 * Binds each message class of this package to its encoder by filling a Firebase {@link
 * EncoderConfig} with one class-to-encoder pair per message class. A single shared, stateless
 * instance does the work: an encoder builder passes itself to {@link #configure}, and every
 * registerEncoder call adds one mapping to that builder. Nothing is encoded here. The builder
 * keeps the mappings, and later encoding looks up the encoder for each object's class. The class
 * holds no state of its own, so configure may run against any number of builders, and the same
 * mappings come out each time.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

/**
 * Registers the encoder for each message type of this package with an {@link EncoderConfig}.
 */
public final class zzzx implements Configurator {

  /**
   * This is the one instance callers hand to an encoder builder. It holds no fields, so sharing it
   * across builders and threads carries no mutable state between them.
   */
  public static final Configurator zza = new zzzx();

  /**
   * Keeping the constructor private leaves zza as the only instance. Callers therefore refer to
   * the field and never build their own configurator.
   */
  private zzzx() {
    // Prevent instantiation; use the shared instance
  }

  /**
   * Writes every mapping into the given config in one pass and returns nothing, because the config
   * is changed in place. Firebase encoder builders call this from configureWith, passing
   * themselves. The mappings only take effect in encoders built from that builder after this call.
   * Running it again on the same builder registers the same pairs once more, so the builder's
   * contents do not change.
   */
  @Override
  public void configure(EncoderConfig config) {
        // The encoders are looked up by exact runtime class, so each key here must be the concrete
        // class of the object being encoded. An instance of a subclass would not match this entry
        // unless that subclass had its own registration.
        config.registerEncoder(zzacd.class, zzut.zza);
        // Each value passed is a static zza field held by the encoder's own class. The same
        // encoder object is reused for every instance of its key class and is not created per
        // call.
        config.registerEncoder(zzahn.class, zzzn.zza);
        config.registerEncoder(zzace.class, zzuu.zza);
        config.registerEncoder(zzach.class, zzuw.zza);
        config.registerEncoder(zzacf.class, zzuv.zza);
        config.registerEncoder(zzacg.class, zzux.zza);
        config.registerEncoder(zzaar.class, zzth.zza);
        config.registerEncoder(zzaaq.class, zztg.zza);
        config.registerEncoder(zzabp.class, zzui.zza);
        config.registerEncoder(zzafd.class, zzxv.zza);
        config.registerEncoder(zzaap.class, zztf.zza);
        config.registerEncoder(zzaao.class, zzte.zza);
        config.registerEncoder(zzadn.class, zzwf.zza);
        config.registerEncoder(zzaih.class, zzub.zza);
        config.registerEncoder(zzabl.class, zzue.zza);
        config.registerEncoder(zzabj.class, zzua.zza);
        config.registerEncoder(zzado.class, zzwg.zza);
        config.registerEncoder(zzafa.class, zzxs.zza);
        config.registerEncoder(zzafb.class, zzxt.zza);
        config.registerEncoder(zzaez.class, zzxr.zza);
        // The order of these calls does not affect the output. Each call only stores a mapping
        // keyed by class, and encoding picks the encoder by class, not by position in this list.
        config.registerEncoder(zzacl.class, zzvd.zza);
        config.registerEncoder(zzaig.class, zzso.zza);
        config.registerEncoder(zzacm.class, zzve.zza);
        config.registerEncoder(zzadw.class, zzwo.zza);
        config.registerEncoder(zzadz.class, zzwr.zza);
        config.registerEncoder(zzady.class, zzwq.zza);
        config.registerEncoder(zzadx.class, zzwp.zza);
        config.registerEncoder(zzaei.class, zzxa.zza);
        config.registerEncoder(zzaej.class, zzxb.zza);
        config.registerEncoder(zzael.class, zzxd.zza);
        config.registerEncoder(zzaek.class, zzxc.zza);
        config.registerEncoder(zzack.class, zzvc.zza);
        config.registerEncoder(zzaem.class, zzxe.zza);
        config.registerEncoder(zzaen.class, zzxf.zza);
        config.registerEncoder(zzaeo.class, zzxg.zza);
        config.registerEncoder(zzaep.class, zzxh.zza);
        config.registerEncoder(zzaet.class, zzxk.zza);
        config.registerEncoder(zzaes.class, zzxl.zza);
        config.registerEncoder(zzaeh.class, zzww.zza);
        config.registerEncoder(zzabt.class, zzun.zza);
        config.registerEncoder(zzaef.class, zzwy.zza);
        config.registerEncoder(zzaee.class, zzwx.zza);
        config.registerEncoder(zzaeg.class, zzwz.zza);
        config.registerEncoder(zzafc.class, zzxu.zza);
        config.registerEncoder(zzaht.class, zzzt.zza);
        config.registerEncoder(zzaad.class, zzst.zza);
        config.registerEncoder(zzaab.class, zzsr.zza);
        config.registerEncoder(zzaaa.class, zzsq.zza);
        config.registerEncoder(zzaac.class, zzss.zza);
        config.registerEncoder(zzaaf.class, zzsv.zza);
        config.registerEncoder(zzaae.class, zzsu.zza);
        config.registerEncoder(zzaag.class, zzsw.zza);
        config.registerEncoder(zzaah.class, zzsx.zza);
        config.registerEncoder(zzaai.class, zzsy.zza);
        config.registerEncoder(zzaaj.class, zzsz.zza);
        config.registerEncoder(zzaak.class, zzta.zza);
        // When an encoder writes a nested field, the builder looks up the nested value's class in
        // the same table. A message class reached only as a field of another message still needs
        // its own line somewhere in this method.
        config.registerEncoder(zzqs.class, zzsk.zza);
        config.registerEncoder(zzqu.class, zzsm.zza);
        config.registerEncoder(zzqt.class, zzsl.zza);
        config.registerEncoder(zzabr.class, zzul.zza);
        config.registerEncoder(zzaas.class, zzti.zza);
        config.registerEncoder(zzpf.class, zzqw.zza);
        config.registerEncoder(zzpe.class, zzqx.zza);
        config.registerEncoder(zzabh.class, zzty.zza);
        config.registerEncoder(zzph.class, zzqy.zza);
        config.registerEncoder(zzpg.class, zzqz.zza);
        config.registerEncoder(zzpt.class, zzrk.zza);
        config.registerEncoder(zzps.class, zzrl.zza);
        config.registerEncoder(zzpj.class, zzra.zza);
        config.registerEncoder(zzpi.class, zzrb.zza);
        config.registerEncoder(zzpz.class, zzrq.zza);
        config.registerEncoder(zzpy.class, zzrr.zza);
        config.registerEncoder(zzqd.class, zzru.zza);
        config.registerEncoder(zzqc.class, zzrv.zza);
        config.registerEncoder(zzqp.class, zzsg.zza);
        config.registerEncoder(zzqo.class, zzsh.zza);
        config.registerEncoder(zzqf.class, zzrw.zza);
        config.registerEncoder(zzqe.class, zzrx.zza);
        config.registerEncoder(zzqh.class, zzry.zza);
        config.registerEncoder(zzqg.class, zzrz.zza);
        // If two lines named the same key class, the Firebase builders keep the later encoder for
        // that class. Keeping one line per class keeps the choice of encoder clear for a reader.
        config.registerEncoder(zzaib.class, zzxy.zza);
        config.registerEncoder(zzahu.class, zztj.zza);
        config.registerEncoder(zzahy.class, zzvb.zza);
        config.registerEncoder(zzahx.class, zzva.zza);
        config.registerEncoder(zzahv.class, zzuc.zza);
        config.registerEncoder(zzaia.class, zzxx.zza);
        config.registerEncoder(zzahz.class, zzxw.zza);
        config.registerEncoder(zzaic.class, zzxz.zza);
        config.registerEncoder(zzahw.class, zzuj.zza);
        config.registerEncoder(zzaif.class, zzzv.zza);
        config.registerEncoder(zzaie.class, zzzw.zza);
        config.registerEncoder(zzaid.class, zzzu.zza);
        config.registerEncoder(zzaff.class, zzyb.zza);
        config.registerEncoder(zzabq.class, zzuk.zza);
        config.registerEncoder(zzabu.class, zzuo.zza);
        config.registerEncoder(zzzz.class, zzsp.zza);
        config.registerEncoder(zzabm.class, zzuf.zza);
        config.registerEncoder(zzabs.class, zzum.zza);
        config.registerEncoder(zzabi.class, zztz.zza);
        config.registerEncoder(zzaau.class, zztl.zza);
        config.registerEncoder(zzaav.class, zztm.zza);
        config.registerEncoder(zzaat.class, zztk.zza);
        config.registerEncoder(zzaaw.class, zztn.zza);
        config.registerEncoder(zzadg.class, zzvy.zza);
        config.registerEncoder(zzqr.class, zzsj.zza);
        config.registerEncoder(zzqq.class, zzsi.zza);
        config.registerEncoder(zzacj.class, zzuz.zza);
        config.registerEncoder(zzaci.class, zzuy.zza);
        // Adding a new message class to the encoded output means adding a pair here with the class
        // and its encoder's zza field. Leaving out a class that can occur in encoded data makes
        // encoding fail when that object is reached, not when this method runs.
        config.registerEncoder(zzpd.class, zzqv.zza);
        config.registerEncoder(zzahq.class, zzzq.zza);
        config.registerEncoder(zzahs.class, zzzs.zza);
        config.registerEncoder(zzahr.class, zzzr.zza);
        config.registerEncoder(zzzy.class, zzsn.zza);
        config.registerEncoder(zzaan.class, zztd.zza);
        config.registerEncoder(zzaam.class, zztc.zza);
        config.registerEncoder(zzaal.class, zztb.zza);
        config.registerEncoder(zzadk.class, zzwc.zza);
        config.registerEncoder(zzadm.class, zzwe.zza);
        config.registerEncoder(zzadl.class, zzwd.zza);
        config.registerEncoder(zzpr.class, zzri.zza);
        config.registerEncoder(zzpq.class, zzrj.zza);
        config.registerEncoder(zzadp.class, zzwh.zza);
        config.registerEncoder(zzads.class, zzwk.zza);
        config.registerEncoder(zzadq.class, zzwi.zza);
        config.registerEncoder(zzadr.class, zzwj.zza);
        config.registerEncoder(zzpv.class, zzrm.zza);
        config.registerEncoder(zzpu.class, zzrn.zza);
        config.registerEncoder(zzahc.class, zzze.zza);
        config.registerEncoder(zzahb.class, zzzd.zza);
        config.registerEncoder(zzaho.class, zzzo.zza);
        config.registerEncoder(zzahp.class, zzzp.zza);
        config.registerEncoder(zzaea.class, zzws.zza);
        config.registerEncoder(zzaed.class, zzwv.zza);
        config.registerEncoder(zzaeb.class, zzwt.zza);
        config.registerEncoder(zzaec.class, zzwu.zza);
        config.registerEncoder(zzabo.class, zzuh.zza);
        config.registerEncoder(zzqb.class, zzrs.zza);
        config.registerEncoder(zzqa.class, zzrt.zza);
        config.registerEncoder(zzabn.class, zzug.zza);
        config.registerEncoder(zzabk.class, zzud.zza);
        config.registerEncoder(zzadt.class, zzwl.zza);
        config.registerEncoder(zzadv.class, zzwn.zza);
        config.registerEncoder(zzadu.class, zzwm.zza);
        config.registerEncoder(zzpx.class, zzro.zza);
        config.registerEncoder(zzpw.class, zzrp.zza);
        // Many entries come in pairs of neighbouring key classes mapped to neighbouring encoder
        // classes, as on these lines. Each pair is still two independent mappings. Removing one
        // line leaves the other registered and only breaks encoding for the removed class.
        config.registerEncoder(zzada.class, zzvs.zza);
        config.registerEncoder(zzadb.class, zzvt.zza);
        config.registerEncoder(zzadc.class, zzvu.zza);
        config.registerEncoder(zzpn.class, zzre.zza);
        config.registerEncoder(zzpm.class, zzrf.zza);
        config.registerEncoder(zzacx.class, zzvp.zza);
        config.registerEncoder(zzacy.class, zzvq.zza);
        config.registerEncoder(zzacz.class, zzvr.zza);
        config.registerEncoder(zzpl.class, zzrc.zza);
        config.registerEncoder(zzpk.class, zzrd.zza);
        config.registerEncoder(zzadd.class, zzvv.zza);
        config.registerEncoder(zzade.class, zzvw.zza);
        config.registerEncoder(zzadf.class, zzvx.zza);
        config.registerEncoder(zzpp.class, zzrg.zza);
        config.registerEncoder(zzpo.class, zzrh.zza);
        config.registerEncoder(zzagz.class, zzza.zza);
        config.registerEncoder(zzagy.class, zzzb.zza);
        config.registerEncoder(zzabv.class, zzup.zza);
        config.registerEncoder(zzabx.class, zzur.zza);
        config.registerEncoder(zzabw.class, zzuq.zza);
        config.registerEncoder(zzaby.class, zzus.zza);
        config.registerEncoder(zzaeu.class, zzxm.zza);
        config.registerEncoder(zzaev.class, zzxn.zza);
        config.registerEncoder(zzql.class, zzsc.zza);
        config.registerEncoder(zzqk.class, zzsd.zza);
        config.registerEncoder(zzahh.class, zzzj.zza);
        config.registerEncoder(zzaeq.class, zzxi.zza);
        config.registerEncoder(zzaer.class, zzxj.zza);
        config.registerEncoder(zzqj.class, zzsa.zza);
        config.registerEncoder(zzqi.class, zzsb.zza);
        config.registerEncoder(zzaha.class, zzzc.zza);
        // These registrations put object encoders into the builder. Firebase builders keep object
        // encoders and value encoders for the same class apart, and registering one of them
        // replaces the other kind. Any value encoder for one of these classes that was set on the
        // builder earlier is dropped here.
        config.registerEncoder(zzacw.class, zzvg.zza);
        config.registerEncoder(zzacv.class, zzvo.zza);
        config.registerEncoder(zzacs.class, zzvl.zza);
        config.registerEncoder(zzacr.class, zzvk.zza);
        config.registerEncoder(zzact.class, zzvm.zza);
        config.registerEncoder(zzacu.class, zzvn.zza);
        config.registerEncoder(zzacq.class, zzvj.zza);
        config.registerEncoder(zzacn.class, zzvf.zza);
        config.registerEncoder(zzacp.class, zzvi.zza);
        config.registerEncoder(zzaco.class, zzvh.zza);
        config.registerEncoder(zzadi.class, zzwa.zza);
        config.registerEncoder(zzabf.class, zztw.zza);
        config.registerEncoder(zzadh.class, zzvz.zza);
        config.registerEncoder(zzadj.class, zzwb.zza);
        config.registerEncoder(zzabe.class, zztt.zza);
        config.registerEncoder(zzabg.class, zztx.zza);
        config.registerEncoder(zzafe.class, zzya.zza);
        config.registerEncoder(zzabd.class, zztv.zza);
        config.registerEncoder(zzabc.class, zztu.zza);
        config.registerEncoder(zzaew.class, zzxo.zza);
        config.registerEncoder(zzahk.class, zzzm.zza);
        config.registerEncoder(zzaey.class, zzxq.zza);
        config.registerEncoder(zzaex.class, zzxp.zza);
        config.registerEncoder(zzahi.class, zzzk.zza);
        config.registerEncoder(zzqn.class, zzse.zza);
        config.registerEncoder(zzqm.class, zzsf.zza);
        config.registerEncoder(zzahj.class, zzzl.zza);
        config.registerEncoder(zzabb.class, zzts.zza);
        config.registerEncoder(zzaba.class, zztr.zza);
        config.registerEncoder(zzaaz.class, zztq.zza);
        config.registerEncoder(zzaay.class, zzto.zza);
        config.registerEncoder(zzaax.class, zztp.zza);
        // Renaming or moving a key class only needs this line to follow it. The pairing is made by
        // the class literal, so no string name or index ties the message to its encoder.
        config.registerEncoder(zzagt.class, zzyx.zza);
        config.registerEncoder(zzagu.class, zzyy.zza);
        config.registerEncoder(zzagi.class, zzym.zza);
        config.registerEncoder(zzagm.class, zzyq.zza);
        config.registerEncoder(zzagj.class, zzyn.zza);
        config.registerEncoder(zzagq.class, zzyu.zza);
        config.registerEncoder(zzagn.class, zzyr.zza);
        config.registerEncoder(zzags.class, zzyw.zza);
        config.registerEncoder(zzagr.class, zzyv.zza);
        config.registerEncoder(zzagl.class, zzyp.zza);
        config.registerEncoder(zzagk.class, zzyo.zza);
        config.registerEncoder(zzagp.class, zzyt.zza);
        config.registerEncoder(zzago.class, zzys.zza);
        config.registerEncoder(zzagf.class, zzyl.zza);
        config.registerEncoder(zzage.class, zzyk.zza);
        config.registerEncoder(zzagd.class, zzyj.zza);
        config.registerEncoder(zzafv.class, zzyg.zza);
        config.registerEncoder(zzagc.class, zzyi.zza);
        config.registerEncoder(zzafy.class, zzyh.zza);
        config.registerEncoder(zzafj.class, zzyc.zza);
        config.registerEncoder(zzagx.class, zzyz.zza);
        config.registerEncoder(zzafs.class, zzyf.zza);
        config.registerEncoder(zzafm.class, zzyd.zza);
        config.registerEncoder(zzafp.class, zzye.zza);
        // Encoders registered here are used as soon as the builder produces an encoder. Changing
        // one of these pairs changes the output for every caller that builds from this
        // configurator.
        config.registerEncoder(zzahe.class, zzzg.zza);
        config.registerEncoder(zzahg.class, zzzi.zza);
        config.registerEncoder(zzahf.class, zzzh.zza);
        // This is the last registration. After this line the config holds every pair listed above,
        // and the caller can go on to build its encoder or add mappings of its own on top of
        // these.
        config.registerEncoder(zzahd.class, zzzf.zza);
  }
}
