/*
 * Gives each of AtomData's fourteen variants a group of four members with the same shape: an alias
 * for its atom type, two empty manifests and a stripping method. Each stripping method takes the
 * atom out of the variant it is given and passes it to that atom codec's withoutPassthroughFields.
 * It then wraps the result in a new variant of the same kind and leaves the one given as it was.
 */
package com.gu.contentatom.thrift

/**
 * What AtomData reads for each of its variants: the type of the atom it holds, the key and value
 * manifests of its ThriftStructFieldInfo (an atom is a struct, so it has neither), and a copy of the
 * variant whose atom has lost its passthrough fields.
 */
object AtomDataAliases {
  type QuizAlias = com.gu.contentatom.thrift.atom.quiz.QuizAtom
  val QuizKeyTypeManifest: Option[Manifest[_]] = None
  val QuizValueTypeManifest: Option[Manifest[_]] = None
  /**
   * QuizAtom declares no fields, so QuizAtom.withoutPassthroughFields returns
   * QuizAtom.unsafeEmpty. Every Quiz passed in therefore comes back wrapping that same empty atom,
   * whatever fields the sender wrote.
   */
  def withoutPassthroughFields_Quiz(obj: AtomData.Quiz): AtomData.Quiz =
    AtomData.Quiz(com.gu.contentatom.thrift.atom.quiz.QuizAtom.withoutPassthroughFields(obj.quiz))

  type MediaAlias = com.gu.contentatom.thrift.atom.media.MediaAtom
  val MediaKeyTypeManifest: Option[Manifest[_]] = None
  val MediaValueTypeManifest: Option[Manifest[_]] = None
  /**
   * MediaAtom also keeps everything it reads as passthrough fields, so the result wraps
   * MediaAtom.unsafeEmpty. All media data read from the wire is dropped.
   */
  def withoutPassthroughFields_Media(obj: AtomData.Media): AtomData.Media =
    AtomData.Media(com.gu.contentatom.thrift.atom.media.MediaAtom.withoutPassthroughFields(obj.media))

  type ExplainerAlias = com.gu.contentatom.thrift.atom.explainer.ExplainerAtom
  val ExplainerKeyTypeManifest: Option[Manifest[_]] = None
  val ExplainerValueTypeManifest: Option[Manifest[_]] = None
  def withoutPassthroughFields_Explainer(obj: AtomData.Explainer): AtomData.Explainer =
    AtomData.Explainer(com.gu.contentatom.thrift.atom.explainer.ExplainerAtom.withoutPassthroughFields(obj.explainer))

  /**
   * The variant is named Cta while its atom class is CTAAtom, and the alias is what links the two
   * names.
   */
  type CtaAlias = com.gu.contentatom.thrift.atom.cta.CTAAtom
  val CtaKeyTypeManifest: Option[Manifest[_]] = None
  val CtaValueTypeManifest: Option[Manifest[_]] = None
  def withoutPassthroughFields_Cta(obj: AtomData.Cta): AtomData.Cta =
    AtomData.Cta(com.gu.contentatom.thrift.atom.cta.CTAAtom.withoutPassthroughFields(obj.cta))

  type InteractiveAlias = com.gu.contentatom.thrift.atom.interactive.InteractiveAtom
  val InteractiveKeyTypeManifest: Option[Manifest[_]] = None
  val InteractiveValueTypeManifest: Option[Manifest[_]] = None
  def withoutPassthroughFields_Interactive(obj: AtomData.Interactive): AtomData.Interactive =
    AtomData.Interactive(com.gu.contentatom.thrift.atom.interactive.InteractiveAtom.withoutPassthroughFields(obj.interactive))

  type ReviewAlias = com.gu.contentatom.thrift.atom.review.ReviewAtom
  val ReviewKeyTypeManifest: Option[Manifest[_]] = None
  val ReviewValueTypeManifest: Option[Manifest[_]] = None
  def withoutPassthroughFields_Review(obj: AtomData.Review): AtomData.Review =
    AtomData.Review(com.gu.contentatom.thrift.atom.review.ReviewAtom.withoutPassthroughFields(obj.review))

  type QandaAlias = com.gu.contentatom.thrift.atom.qanda.QAndAAtom
  val QandaKeyTypeManifest: Option[Manifest[_]] = None
  val QandaValueTypeManifest: Option[Manifest[_]] = None
  def withoutPassthroughFields_Qanda(obj: AtomData.Qanda): AtomData.Qanda =
    AtomData.Qanda(com.gu.contentatom.thrift.atom.qanda.QAndAAtom.withoutPassthroughFields(obj.qanda))

  type GuideAlias = com.gu.contentatom.thrift.atom.guide.GuideAtom
  val GuideKeyTypeManifest: Option[Manifest[_]] = None
  val GuideValueTypeManifest: Option[Manifest[_]] = None
  def withoutPassthroughFields_Guide(obj: AtomData.Guide): AtomData.Guide =
    AtomData.Guide(com.gu.contentatom.thrift.atom.guide.GuideAtom.withoutPassthroughFields(obj.guide))

  type ProfileAlias = com.gu.contentatom.thrift.atom.profile.ProfileAtom
  val ProfileKeyTypeManifest: Option[Manifest[_]] = None
  val ProfileValueTypeManifest: Option[Manifest[_]] = None
  def withoutPassthroughFields_Profile(obj: AtomData.Profile): AtomData.Profile =
    AtomData.Profile(com.gu.contentatom.thrift.atom.profile.ProfileAtom.withoutPassthroughFields(obj.profile))

  type TimelineAlias = com.gu.contentatom.thrift.atom.timeline.TimelineAtom
  val TimelineKeyTypeManifest: Option[Manifest[_]] = None
  val TimelineValueTypeManifest: Option[Manifest[_]] = None
  def withoutPassthroughFields_Timeline(obj: AtomData.Timeline): AtomData.Timeline =
    AtomData.Timeline(com.gu.contentatom.thrift.atom.timeline.TimelineAtom.withoutPassthroughFields(obj.timeline))

  /**
   * CommonsDivision's atom class has no Atom suffix. Its accessor is commonsDivision, whereas
   * every other variant's accessor is a single lower-case word.
   */
  type CommonsDivisionAlias = com.gu.contentatom.thrift.atom.commonsdivision.CommonsDivision
  val CommonsDivisionKeyTypeManifest: Option[Manifest[_]] = None
  val CommonsDivisionValueTypeManifest: Option[Manifest[_]] = None
  def withoutPassthroughFields_CommonsDivision(obj: AtomData.CommonsDivision): AtomData.CommonsDivision =
    AtomData.CommonsDivision(com.gu.contentatom.thrift.atom.commonsdivision.CommonsDivision.withoutPassthroughFields(obj.commonsDivision))

  type ChartAlias = com.gu.contentatom.thrift.atom.chart.ChartAtom
  val ChartKeyTypeManifest: Option[Manifest[_]] = None
  val ChartValueTypeManifest: Option[Manifest[_]] = None
  def withoutPassthroughFields_Chart(obj: AtomData.Chart): AtomData.Chart =
    AtomData.Chart(com.gu.contentatom.thrift.atom.chart.ChartAtom.withoutPassthroughFields(obj.chart))

  type AudioAlias = com.gu.contentatom.thrift.atom.audio.AudioAtom
  val AudioKeyTypeManifest: Option[Manifest[_]] = None
  val AudioValueTypeManifest: Option[Manifest[_]] = None
  /**
   * AudioAtom declares no fields either, so this returns an Audio wrapping AudioAtom.unsafeEmpty
   * and discards whatever audio data was decoded.
   */
  def withoutPassthroughFields_Audio(obj: AtomData.Audio): AtomData.Audio =
    AtomData.Audio(com.gu.contentatom.thrift.atom.audio.AudioAtom.withoutPassthroughFields(obj.audio))

  /**
   * The variant is Emailsignup and the atom class is EmailSignUpAtom, so the two names differ in
   * letter case.
   */
  type EmailsignupAlias = com.gu.contentatom.thrift.atom.emailsignup.EmailSignUpAtom
  val EmailsignupKeyTypeManifest: Option[Manifest[_]] = None
  val EmailsignupValueTypeManifest: Option[Manifest[_]] = None
  def withoutPassthroughFields_Emailsignup(obj: AtomData.Emailsignup): AtomData.Emailsignup =
    AtomData.Emailsignup(com.gu.contentatom.thrift.atom.emailsignup.EmailSignUpAtom.withoutPassthroughFields(obj.emailsignup))
}
