/*
 * Reads and writes a Thrift union whose value is exactly one of fourteen atom structs, each under
 * its own field id, plus a fallback variant that keeps an unrecognised field as raw bytes. Each
 * variant's write opens the AtomData struct, writes one field header and the atom's own encoding,
 * then a stop. decode mirrors this: it reads one field header and dispatches on its id to the
 * matching atom decoder. The TField constants near the end are the contract between both
 * directions. The companion also supplies metadata, per-variant field info and validation, which
 * reach each variant through containedValue and unionStructFieldInfo.
 */
package com.gu.contentatom.thrift

import com.twitter.scrooge.{ThriftStruct, ThriftUnion, ValidatingThriftStruct, ValidatingThriftStructCodec3}

/**
 * Each instance is exactly one variant wrapping one atom. decode yields UnknownUnionField for ids
 * this codec does not list.
 */
sealed trait AtomData extends ThriftUnion with ThriftStruct with ValidatingThriftStruct[AtomData] {
  /**
   * Points every variant at the companion object, so encoding, decoding and validation of any
   * AtomData value all go through one codec.
   */
  def _codec: ValidatingThriftStructCodec3[AtomData] = AtomData
}

/**
 * Codec for the whole union. decode and apply build a variant from a protocol, encode hands off to
 * the variant's own write, and the metadata and validation members describe the fourteen known
 * variants by their field info.
 */
object AtomData extends ValidatingThriftStructCodec3[AtomData] {
  /**
   * Delegates to write, so a variant holding null fails here with the TProtocolException thrown by
   * its write.
   */
  override def encode(_item: AtomData, _oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = { _item.write(_oprot) }
  /**
   * Trace for a Media payload: readStructBegin, then a header with id 3 and type STRUCT, so case 3
   * calls MediaAtom.decode and wraps the result as Media. finishReadingUnion is then given STRUCT
   * and the Media value. The order of calls mirrors the variant write methods step for step.
   */
  override def decode(_iprot: org.apache.thrift.protocol.TProtocol): AtomData = {
    // Stays null until a known STRUCT field or an unknown field is read.
    var _result: AtomData = null
    // Must come before readFieldBegin, because it consumes the frame that every variant's write
    // opens with writeStructBegin(AtomData.Union).
    _iprot.readStructBegin()
    // A union carries a single field, so exactly one field header is read here. Anything after it
    // is left to finishReadingUnion below.
    val _field = _iprot.readFieldBegin()
    // The type is kept in its own val because it is needed twice: by each case's STRUCT check and
    // later by finishReadingUnion, which also receives STOP for an empty struct.
    val _fieldType = _field.`type`
  
    // A known field with an unexpected type is skipped, leaving the result unset
    _field.id match {
      // Each case id must agree with a TField constant below; id 1 is Quiz.
      case 1 => {
        // Only STRUCT is accepted for id 1, matching the type declared in QuizField. Handing a
        // value of another wire type to QuizAtom.decode would misread the bytes that follow.
        _fieldType match {
          case org.apache.thrift.protocol.TType.STRUCT => {
            // QuizAtom.decode reads the nested struct from the current position. The case-class
            // constructor then wraps it, so the caller gets the Quiz variant rather than the bare
            // atom.
            _result = Quiz(com.gu.contentatom.thrift.atom.quiz.QuizAtom.decode(_iprot))
          }
          // skip reads past a value of the given wire type without building anything. The stream
          // stays aligned for finishReadingUnion even though the field is discarded.
          case _actualType => org.apache.thrift.protocol.TProtocolUtil.skip(_iprot, _actualType)
        }
      }
      // Id 3 is Media. Like every known case here, it accepts only STRUCT and skips any other wire
      // type, so _result stays null in that case.
      case 3 => {
        _fieldType match {
          case org.apache.thrift.protocol.TType.STRUCT => {
            _result = Media(com.gu.contentatom.thrift.atom.media.MediaAtom.decode(_iprot))
          }
          case _actualType => org.apache.thrift.protocol.TProtocolUtil.skip(_iprot, _actualType)
        }
      }
      case 4 => {
        _fieldType match {
          case org.apache.thrift.protocol.TType.STRUCT => {
            _result = Explainer(com.gu.contentatom.thrift.atom.explainer.ExplainerAtom.decode(_iprot))
          }
          case _actualType => org.apache.thrift.protocol.TProtocolUtil.skip(_iprot, _actualType)
        }
      }
      // The inner decoder is CTAAtom, while the variant is spelled Cta; the variant name and the
      // atom type name need not match.
      case 5 => {
        _fieldType match {
          case org.apache.thrift.protocol.TType.STRUCT => {
            _result = Cta(com.gu.contentatom.thrift.atom.cta.CTAAtom.decode(_iprot))
          }
          case _actualType => org.apache.thrift.protocol.TProtocolUtil.skip(_iprot, _actualType)
        }
      }
      case 6 => {
        _fieldType match {
          case org.apache.thrift.protocol.TType.STRUCT => {
            _result = Interactive(com.gu.contentatom.thrift.atom.interactive.InteractiveAtom.decode(_iprot))
          }
          case _actualType => org.apache.thrift.protocol.TProtocolUtil.skip(_iprot, _actualType)
        }
      }
      case 7 => {
        _fieldType match {
          case org.apache.thrift.protocol.TType.STRUCT => {
            _result = Review(com.gu.contentatom.thrift.atom.review.ReviewAtom.decode(_iprot))
          }
          case _actualType => org.apache.thrift.protocol.TProtocolUtil.skip(_iprot, _actualType)
        }
      }
      // Id 10 comes straight after 7 among the known cases, so a change to either number must also
      // be made in the matching TField constant.
      case 10 => {
        _fieldType match {
          case org.apache.thrift.protocol.TType.STRUCT => {
            _result = Qanda(com.gu.contentatom.thrift.atom.qanda.QAndAAtom.decode(_iprot))
          }
          case _actualType => org.apache.thrift.protocol.TProtocolUtil.skip(_iprot, _actualType)
        }
      }
      case 11 => {
        _fieldType match {
          case org.apache.thrift.protocol.TType.STRUCT => {
            _result = Guide(com.gu.contentatom.thrift.atom.guide.GuideAtom.decode(_iprot))
          }
          case _actualType => org.apache.thrift.protocol.TProtocolUtil.skip(_iprot, _actualType)
        }
      }
      case 12 => {
        _fieldType match {
          case org.apache.thrift.protocol.TType.STRUCT => {
            _result = Profile(com.gu.contentatom.thrift.atom.profile.ProfileAtom.decode(_iprot))
          }
          case _actualType => org.apache.thrift.protocol.TProtocolUtil.skip(_iprot, _actualType)
        }
      }
      case 13 => {
        _fieldType match {
          case org.apache.thrift.protocol.TType.STRUCT => {
            _result = Timeline(com.gu.contentatom.thrift.atom.timeline.TimelineAtom.decode(_iprot))
          }
          case _actualType => org.apache.thrift.protocol.TProtocolUtil.skip(_iprot, _actualType)
        }
      }
      // The inner type is the atom package's CommonsDivision, not this union's CommonsDivision
      // variant. The full package path keeps the two apart, and removing it would resolve to the
      // wrong type.
      case 14 => {
        _fieldType match {
          case org.apache.thrift.protocol.TType.STRUCT => {
            _result = CommonsDivision(com.gu.contentatom.thrift.atom.commonsdivision.CommonsDivision.decode(_iprot))
          }
          case _actualType => org.apache.thrift.protocol.TProtocolUtil.skip(_iprot, _actualType)
        }
      }
      case 15 => {
        _fieldType match {
          case org.apache.thrift.protocol.TType.STRUCT => {
            _result = Chart(com.gu.contentatom.thrift.atom.chart.ChartAtom.decode(_iprot))
          }
          case _actualType => org.apache.thrift.protocol.TProtocolUtil.skip(_iprot, _actualType)
        }
      }
      case 16 => {
        _fieldType match {
          case org.apache.thrift.protocol.TType.STRUCT => {
            _result = Audio(com.gu.contentatom.thrift.atom.audio.AudioAtom.decode(_iprot))
          }
          case _actualType => org.apache.thrift.protocol.TProtocolUtil.skip(_iprot, _actualType)
        }
      }
      // Id 17 is the highest known id, so any higher id goes to the default case and is kept as
      // raw bytes.
      case 17 => {
        _fieldType match {
          case org.apache.thrift.protocol.TType.STRUCT => {
            _result = Emailsignup(com.gu.contentatom.thrift.atom.emailsignup.EmailSignUpAtom.decode(_iprot))
          }
          case _actualType => org.apache.thrift.protocol.TProtocolUtil.skip(_iprot, _actualType)
        }
      }
      // Ids not listed above land here, including 2, 8 and 9, which no variant uses.
      case _ => {
        // A non-STOP field with an unknown id is kept as raw bytes rather than dropped, so
        // re-encoding the result writes it back.
        if (_fieldType != org.apache.thrift.protocol.TType.STOP) {
          // TFieldBlob.read takes the header already read plus the value bytes that follow it.
          _result = UnknownUnionField(com.twitter.scrooge.TFieldBlob.read(_field, _iprot))
        } else {
          // A STOP as the first field means the struct had no field at all, so _result stays null.
          org.apache.thrift.protocol.TProtocolUtil.skip(_iprot, _fieldType)
        }
      }
    }
  
    // Only one field header was read above. This call finishes the struct and receives _result,
    // which is still null when the struct was empty or a known id arrived with a non-STRUCT type.
    com.twitter.scrooge.internal.TProtocols.finishReadingUnion(_iprot, _fieldType, _result)
  
    // Returns the variant built by the match, or UnknownUnionField for an unlisted id.
    _result
  }
  /**
   * Same as decode: reads one AtomData from the protocol.
   */
  def apply(_iprot: org.apache.thrift.protocol.TProtocol): AtomData = decode(_iprot)
  
  
  /**
   * Extending the function type lets Quiz itself be passed where a QuizAlias => AtomData.Quiz
   * function is expected, e.g. atoms.map(AtomData.Quiz).
   */
  object Quiz extends ((com.gu.contentatom.thrift.AtomDataAliases.QuizAlias) => AtomData.Quiz) {
    /**
     * Hands the Quiz to its helper in AtomDataAliases. The companion-level
     * withoutPassthroughFields reaches the same helper when given a Quiz.
     */
    def withoutPassthroughFields(obj: AtomData.Quiz): AtomData.Quiz =
      com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Quiz(obj)
  
    /**
     * Built once and shared by unionStructFieldInfo, fieldInfos and instance validation.
     * QuizAtom.unsafeEmpty is supplied as this field's empty value.
     */
    val fieldInfo: com.twitter.scrooge.ThriftStructFieldInfo = new com.twitter.scrooge.ThriftStructFieldInfo(
      AtomData.QuizField,
      false,
      false,
      manifest[com.gu.contentatom.thrift.atom.quiz.QuizAtom],
      com.gu.contentatom.thrift.AtomDataAliases.QuizKeyTypeManifest,
      com.gu.contentatom.thrift.AtomDataAliases.QuizValueTypeManifest,
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option(com.gu.contentatom.thrift.atom.quiz.QuizAtom.unsafeEmpty)
    )
  }
  
  /**
   * Written under field id 1. A null quiz is accepted by the constructor but rejected by write.
   */
  case class Quiz(
    quiz: com.gu.contentatom.thrift.AtomDataAliases.QuizAlias
  ) extends AtomData {
    /**
     * Fixes containedValue's type to the quiz alias, so validateNewInstance and
     * validateInstanceValue receive the atom itself, not the wrapper.
     */
    protected type ContainedType = com.gu.contentatom.thrift.AtomDataAliases.QuizAlias
    /**
     * Same value as quiz, exposed under the shared name that validation reads.
     */
    def containedValue(): ContainedType = quiz
  
  
    /**
     * Known variants always return Some; only UnknownUnionField returns None.
     */
    override def unionStructFieldInfo: Option[com.twitter.scrooge.ThriftStructFieldInfo] = Some(AtomData.Quiz.fieldInfo)
  
  
    /**
     * Writes only the QuizAtom body, with no field header and no AtomData frame; the caller must
     * write those around it.
     */
    def writeFieldValue(_oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
      // Unlike write, this method has no null check, so a null quiz fails here with a
      // NullPointerException from the call on _value rather than with a TProtocolException.
      val _value = quiz
      _value.write(_oprot)
    }
  
    /**
     * Output in order: struct begin for AtomData, a field header with id 1 and type STRUCT, the
     * QuizAtom body, field end, field stop, struct end. decode expects exactly this sequence.
     */
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      // The check runs before writeStructBegin, so a Quiz holding null throws without leaving a
      // partial struct on the protocol.
      if (quiz == null) throw new org.apache.thrift.protocol.TProtocolException("Cannot write a TUnion with no set value!")
      // Opens the frame that decode's readStructBegin consumes; the same Union descriptor is used
      // by every variant.
      _oprot.writeStructBegin(AtomData.Union)
      if (quiz != null) {
        val _value = quiz
        // QuizField supplies id 1 and type STRUCT, the exact pair that decode's case 1 checks for
        // before calling QuizAtom.decode.
        _oprot.writeFieldBegin(AtomData.QuizField)
        _value.write(_oprot)
        _oprot.writeFieldEnd()
      }
      // The struct ends after exactly one field, matching what decode reads back: one field
      // header, then the stop.
      _oprot.writeFieldStop()
      _oprot.writeStructEnd()
    }
  }
  
  /**
   * Companion for the Media variant. Because it extends the function type, AtomData.Media can be
   * passed wherever a MediaAlias to Media function is expected.
   */
  object Media extends ((com.gu.contentatom.thrift.AtomDataAliases.MediaAlias) => AtomData.Media) {
    def withoutPassthroughFields(obj: AtomData.Media): AtomData.Media =
      com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Media(obj)
  
    /**
     * Built like Quiz.fieldInfo. The two false flags, the two empty maps and the None are the same
     * for every variant; only the TField, the atom manifest and the atom's unsafeEmpty differ.
     */
    val fieldInfo: com.twitter.scrooge.ThriftStructFieldInfo = new com.twitter.scrooge.ThriftStructFieldInfo(
      AtomData.MediaField,
      false,
      false,
      manifest[com.gu.contentatom.thrift.atom.media.MediaAtom],
      com.gu.contentatom.thrift.AtomDataAliases.MediaKeyTypeManifest,
      com.gu.contentatom.thrift.AtomDataAliases.MediaValueTypeManifest,
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option(com.gu.contentatom.thrift.atom.media.MediaAtom.unsafeEmpty)
    )
  }
  
  /**
   * Written under field id 3 and decoded back as Media by case 3.
   */
  case class Media(
    media: com.gu.contentatom.thrift.AtomDataAliases.MediaAlias
  ) extends AtomData {
    protected type ContainedType = com.gu.contentatom.thrift.AtomDataAliases.MediaAlias
    /**
     * Returns the wrapped media atom unchanged; validation reads the atom through this method.
     */
    def containedValue(): ContainedType = media
  
  
    /**
     * Always Some for Media, so validateInstanceValue takes its validating branch with the field
     * name "media".
     */
    override def unionStructFieldInfo: Option[com.twitter.scrooge.ThriftStructFieldInfo] = Some(AtomData.Media.fieldInfo)
  
  
    /**
     * Writes only the MediaAtom body, with no header or frame, and has no null check.
     */
    def writeFieldValue(_oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
      val _value = media
      _value.write(_oprot)
    }
  
    /**
     * Same layout as Quiz.write, with MediaField in place of QuizField; the null check comes
     * before any output is written.
     */
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      if (media == null) throw new org.apache.thrift.protocol.TProtocolException("Cannot write a TUnion with no set value!")
      _oprot.writeStructBegin(AtomData.Union)
      if (media != null) {
        val _value = media
        // MediaField carries id 3, which decode's case 3 reads back through MediaAtom.decode.
        _oprot.writeFieldBegin(AtomData.MediaField)
        _value.write(_oprot)
        _oprot.writeFieldEnd()
      }
      _oprot.writeFieldStop()
      _oprot.writeStructEnd()
    }
  }
  
  /**
   * Companion for Explainer: the helper delegates to AtomDataAliases, and fieldInfo follows the
   * shared shape with ExplainerField and ExplainerAtom.
   */
  object Explainer extends ((com.gu.contentatom.thrift.AtomDataAliases.ExplainerAlias) => AtomData.Explainer) {
    def withoutPassthroughFields(obj: AtomData.Explainer): AtomData.Explainer =
      com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Explainer(obj)
  
    val fieldInfo: com.twitter.scrooge.ThriftStructFieldInfo = new com.twitter.scrooge.ThriftStructFieldInfo(
      AtomData.ExplainerField,
      false,
      false,
      manifest[com.gu.contentatom.thrift.atom.explainer.ExplainerAtom],
      com.gu.contentatom.thrift.AtomDataAliases.ExplainerKeyTypeManifest,
      com.gu.contentatom.thrift.AtomDataAliases.ExplainerValueTypeManifest,
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option(com.gu.contentatom.thrift.atom.explainer.ExplainerAtom.unsafeEmpty)
    )
  }
  
  /**
   * Written under field id 4 and decoded back as Explainer by case 4.
   */
  case class Explainer(
    explainer: com.gu.contentatom.thrift.AtomDataAliases.ExplainerAlias
  ) extends AtomData {
    protected type ContainedType = com.gu.contentatom.thrift.AtomDataAliases.ExplainerAlias
    def containedValue(): ContainedType = explainer
  
  
    override def unionStructFieldInfo: Option[com.twitter.scrooge.ThriftStructFieldInfo] = Some(AtomData.Explainer.fieldInfo)
  
  
    def writeFieldValue(_oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
      val _value = explainer
      _value.write(_oprot)
    }
  
    /**
     * A null explainer throws before writeStructBegin, so nothing is written for it.
     */
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      if (explainer == null) throw new org.apache.thrift.protocol.TProtocolException("Cannot write a TUnion with no set value!")
      _oprot.writeStructBegin(AtomData.Union)
      if (explainer != null) {
        val _value = explainer
        // ExplainerField carries id 4 with type STRUCT, the pair decode's case 4 accepts.
        _oprot.writeFieldBegin(AtomData.ExplainerField)
        _value.write(_oprot)
        _oprot.writeFieldEnd()
      }
      _oprot.writeFieldStop()
      _oprot.writeStructEnd()
    }
  }
  
  object Cta extends ((com.gu.contentatom.thrift.AtomDataAliases.CtaAlias) => AtomData.Cta) {
    def withoutPassthroughFields(obj: AtomData.Cta): AtomData.Cta =
      com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Cta(obj)
  
    /**
     * The manifest names CTAAtom, the atom's own type, while the TField is CtaField with the name
     * "cta".
     */
    val fieldInfo: com.twitter.scrooge.ThriftStructFieldInfo = new com.twitter.scrooge.ThriftStructFieldInfo(
      AtomData.CtaField,
      false,
      false,
      manifest[com.gu.contentatom.thrift.atom.cta.CTAAtom],
      com.gu.contentatom.thrift.AtomDataAliases.CtaKeyTypeManifest,
      com.gu.contentatom.thrift.AtomDataAliases.CtaValueTypeManifest,
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option(com.gu.contentatom.thrift.atom.cta.CTAAtom.unsafeEmpty)
    )
  }
  
  /**
   * Written under field id 5 and decoded back as Cta by case 5.
   */
  case class Cta(
    cta: com.gu.contentatom.thrift.AtomDataAliases.CtaAlias
  ) extends AtomData {
    protected type ContainedType = com.gu.contentatom.thrift.AtomDataAliases.CtaAlias
    def containedValue(): ContainedType = cta
  
  
    override def unionStructFieldInfo: Option[com.twitter.scrooge.ThriftStructFieldInfo] = Some(AtomData.Cta.fieldInfo)
  
  
    def writeFieldValue(_oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
      val _value = cta
      _value.write(_oprot)
    }
  
    /**
     * Same layout as the other variants, written under id 5.
     */
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      if (cta == null) throw new org.apache.thrift.protocol.TProtocolException("Cannot write a TUnion with no set value!")
      _oprot.writeStructBegin(AtomData.Union)
      if (cta != null) {
        val _value = cta
        // CtaField carries id 5; decode's case 5 reads it back through CTAAtom.decode.
        _oprot.writeFieldBegin(AtomData.CtaField)
        _value.write(_oprot)
        _oprot.writeFieldEnd()
      }
      _oprot.writeFieldStop()
      _oprot.writeStructEnd()
    }
  }
  
  object Interactive extends ((com.gu.contentatom.thrift.AtomDataAliases.InteractiveAlias) => AtomData.Interactive) {
    def withoutPassthroughFields(obj: AtomData.Interactive): AtomData.Interactive =
      com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Interactive(obj)
  
    /**
     * Follows the shared fieldInfo shape, with InteractiveField and InteractiveAtom.unsafeEmpty as
     * the field's empty value.
     */
    val fieldInfo: com.twitter.scrooge.ThriftStructFieldInfo = new com.twitter.scrooge.ThriftStructFieldInfo(
      AtomData.InteractiveField,
      false,
      false,
      manifest[com.gu.contentatom.thrift.atom.interactive.InteractiveAtom],
      com.gu.contentatom.thrift.AtomDataAliases.InteractiveKeyTypeManifest,
      com.gu.contentatom.thrift.AtomDataAliases.InteractiveValueTypeManifest,
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option(com.gu.contentatom.thrift.atom.interactive.InteractiveAtom.unsafeEmpty)
    )
  }
  
  /**
   * Written under field id 6 and decoded back as Interactive by case 6.
   */
  case class Interactive(
    interactive: com.gu.contentatom.thrift.AtomDataAliases.InteractiveAlias
  ) extends AtomData {
    protected type ContainedType = com.gu.contentatom.thrift.AtomDataAliases.InteractiveAlias
    def containedValue(): ContainedType = interactive
  
  
    override def unionStructFieldInfo: Option[com.twitter.scrooge.ThriftStructFieldInfo] = Some(AtomData.Interactive.fieldInfo)
  
  
    def writeFieldValue(_oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
      val _value = interactive
      _value.write(_oprot)
    }
  
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      if (interactive == null) throw new org.apache.thrift.protocol.TProtocolException("Cannot write a TUnion with no set value!")
      _oprot.writeStructBegin(AtomData.Union)
      if (interactive != null) {
        val _value = interactive
        // InteractiveField carries id 6, read back by decode's case 6.
        _oprot.writeFieldBegin(AtomData.InteractiveField)
        _value.write(_oprot)
        _oprot.writeFieldEnd()
      }
      _oprot.writeFieldStop()
      _oprot.writeStructEnd()
    }
  }
  
  object Review extends ((com.gu.contentatom.thrift.AtomDataAliases.ReviewAlias) => AtomData.Review) {
    def withoutPassthroughFields(obj: AtomData.Review): AtomData.Review =
      com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Review(obj)
  
    /**
     * Follows the shared fieldInfo shape, with ReviewField, the ReviewAtom manifest and
     * ReviewAtom.unsafeEmpty.
     */
    val fieldInfo: com.twitter.scrooge.ThriftStructFieldInfo = new com.twitter.scrooge.ThriftStructFieldInfo(
      AtomData.ReviewField,
      false,
      false,
      manifest[com.gu.contentatom.thrift.atom.review.ReviewAtom],
      com.gu.contentatom.thrift.AtomDataAliases.ReviewKeyTypeManifest,
      com.gu.contentatom.thrift.AtomDataAliases.ReviewValueTypeManifest,
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option(com.gu.contentatom.thrift.atom.review.ReviewAtom.unsafeEmpty)
    )
  }
  
  /**
   * Written under field id 7 and decoded back as Review by case 7.
   */
  case class Review(
    review: com.gu.contentatom.thrift.AtomDataAliases.ReviewAlias
  ) extends AtomData {
    protected type ContainedType = com.gu.contentatom.thrift.AtomDataAliases.ReviewAlias
    def containedValue(): ContainedType = review
  
  
    override def unionStructFieldInfo: Option[com.twitter.scrooge.ThriftStructFieldInfo] = Some(AtomData.Review.fieldInfo)
  
  
    def writeFieldValue(_oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
      val _value = review
      _value.write(_oprot)
    }
  
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      if (review == null) throw new org.apache.thrift.protocol.TProtocolException("Cannot write a TUnion with no set value!")
      _oprot.writeStructBegin(AtomData.Union)
      if (review != null) {
        val _value = review
        // ReviewField carries id 7, read back by decode's case 7.
        _oprot.writeFieldBegin(AtomData.ReviewField)
        _value.write(_oprot)
        _oprot.writeFieldEnd()
      }
      _oprot.writeFieldStop()
      _oprot.writeStructEnd()
    }
  }
  
  object Qanda extends ((com.gu.contentatom.thrift.AtomDataAliases.QandaAlias) => AtomData.Qanda) {
    def withoutPassthroughFields(obj: AtomData.Qanda): AtomData.Qanda =
      com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Qanda(obj)
  
    /**
     * The manifest names QAndAAtom, while the variant and its TField use the spelling Qanda and
     * the name "qanda".
     */
    val fieldInfo: com.twitter.scrooge.ThriftStructFieldInfo = new com.twitter.scrooge.ThriftStructFieldInfo(
      AtomData.QandaField,
      false,
      false,
      manifest[com.gu.contentatom.thrift.atom.qanda.QAndAAtom],
      com.gu.contentatom.thrift.AtomDataAliases.QandaKeyTypeManifest,
      com.gu.contentatom.thrift.AtomDataAliases.QandaValueTypeManifest,
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option(com.gu.contentatom.thrift.atom.qanda.QAndAAtom.unsafeEmpty)
    )
  }
  
  /**
   * Written under field id 10 and decoded back as Qanda by case 10.
   */
  case class Qanda(
    qanda: com.gu.contentatom.thrift.AtomDataAliases.QandaAlias
  ) extends AtomData {
    protected type ContainedType = com.gu.contentatom.thrift.AtomDataAliases.QandaAlias
    def containedValue(): ContainedType = qanda
  
  
    override def unionStructFieldInfo: Option[com.twitter.scrooge.ThriftStructFieldInfo] = Some(AtomData.Qanda.fieldInfo)
  
  
    def writeFieldValue(_oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
      val _value = qanda
      _value.write(_oprot)
    }
  
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      if (qanda == null) throw new org.apache.thrift.protocol.TProtocolException("Cannot write a TUnion with no set value!")
      _oprot.writeStructBegin(AtomData.Union)
      if (qanda != null) {
        val _value = qanda
        // QandaField carries id 10, so Qanda is written under that id and read back by case 10.
        _oprot.writeFieldBegin(AtomData.QandaField)
        _value.write(_oprot)
        _oprot.writeFieldEnd()
      }
      _oprot.writeFieldStop()
      _oprot.writeStructEnd()
    }
  }
  
  object Guide extends ((com.gu.contentatom.thrift.AtomDataAliases.GuideAlias) => AtomData.Guide) {
    def withoutPassthroughFields(obj: AtomData.Guide): AtomData.Guide =
      com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Guide(obj)
  
    val fieldInfo: com.twitter.scrooge.ThriftStructFieldInfo = new com.twitter.scrooge.ThriftStructFieldInfo(
      AtomData.GuideField,
      false,
      false,
      manifest[com.gu.contentatom.thrift.atom.guide.GuideAtom],
      com.gu.contentatom.thrift.AtomDataAliases.GuideKeyTypeManifest,
      com.gu.contentatom.thrift.AtomDataAliases.GuideValueTypeManifest,
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option(com.gu.contentatom.thrift.atom.guide.GuideAtom.unsafeEmpty)
    )
  }
  
  /**
   * Written under field id 11 and decoded back as Guide by case 11.
   */
  case class Guide(
    guide: com.gu.contentatom.thrift.AtomDataAliases.GuideAlias
  ) extends AtomData {
    protected type ContainedType = com.gu.contentatom.thrift.AtomDataAliases.GuideAlias
    def containedValue(): ContainedType = guide
  
  
    override def unionStructFieldInfo: Option[com.twitter.scrooge.ThriftStructFieldInfo] = Some(AtomData.Guide.fieldInfo)
  
  
    def writeFieldValue(_oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
      val _value = guide
      _value.write(_oprot)
    }
  
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      if (guide == null) throw new org.apache.thrift.protocol.TProtocolException("Cannot write a TUnion with no set value!")
      _oprot.writeStructBegin(AtomData.Union)
      if (guide != null) {
        val _value = guide
        // GuideField carries id 11, read back by decode's case 11.
        _oprot.writeFieldBegin(AtomData.GuideField)
        _value.write(_oprot)
        _oprot.writeFieldEnd()
      }
      _oprot.writeFieldStop()
      _oprot.writeStructEnd()
    }
  }
  
  object Profile extends ((com.gu.contentatom.thrift.AtomDataAliases.ProfileAlias) => AtomData.Profile) {
    def withoutPassthroughFields(obj: AtomData.Profile): AtomData.Profile =
      com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Profile(obj)
  
    val fieldInfo: com.twitter.scrooge.ThriftStructFieldInfo = new com.twitter.scrooge.ThriftStructFieldInfo(
      AtomData.ProfileField,
      false,
      false,
      manifest[com.gu.contentatom.thrift.atom.profile.ProfileAtom],
      com.gu.contentatom.thrift.AtomDataAliases.ProfileKeyTypeManifest,
      com.gu.contentatom.thrift.AtomDataAliases.ProfileValueTypeManifest,
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option(com.gu.contentatom.thrift.atom.profile.ProfileAtom.unsafeEmpty)
    )
  }
  
  /**
   * Written under field id 12 and decoded back as Profile by case 12.
   */
  case class Profile(
    profile: com.gu.contentatom.thrift.AtomDataAliases.ProfileAlias
  ) extends AtomData {
    protected type ContainedType = com.gu.contentatom.thrift.AtomDataAliases.ProfileAlias
    def containedValue(): ContainedType = profile
  
  
    override def unionStructFieldInfo: Option[com.twitter.scrooge.ThriftStructFieldInfo] = Some(AtomData.Profile.fieldInfo)
  
  
    def writeFieldValue(_oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
      val _value = profile
      _value.write(_oprot)
    }
  
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      if (profile == null) throw new org.apache.thrift.protocol.TProtocolException("Cannot write a TUnion with no set value!")
      _oprot.writeStructBegin(AtomData.Union)
      if (profile != null) {
        val _value = profile
        // ProfileField carries id 12, read back by decode's case 12.
        _oprot.writeFieldBegin(AtomData.ProfileField)
        _value.write(_oprot)
        _oprot.writeFieldEnd()
      }
      _oprot.writeFieldStop()
      _oprot.writeStructEnd()
    }
  }
  
  object Timeline extends ((com.gu.contentatom.thrift.AtomDataAliases.TimelineAlias) => AtomData.Timeline) {
    def withoutPassthroughFields(obj: AtomData.Timeline): AtomData.Timeline =
      com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Timeline(obj)
  
    val fieldInfo: com.twitter.scrooge.ThriftStructFieldInfo = new com.twitter.scrooge.ThriftStructFieldInfo(
      AtomData.TimelineField,
      false,
      false,
      manifest[com.gu.contentatom.thrift.atom.timeline.TimelineAtom],
      com.gu.contentatom.thrift.AtomDataAliases.TimelineKeyTypeManifest,
      com.gu.contentatom.thrift.AtomDataAliases.TimelineValueTypeManifest,
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option(com.gu.contentatom.thrift.atom.timeline.TimelineAtom.unsafeEmpty)
    )
  }
  
  /**
   * Written under field id 13 and decoded back as Timeline by case 13.
   */
  case class Timeline(
    timeline: com.gu.contentatom.thrift.AtomDataAliases.TimelineAlias
  ) extends AtomData {
    protected type ContainedType = com.gu.contentatom.thrift.AtomDataAliases.TimelineAlias
    def containedValue(): ContainedType = timeline
  
  
    override def unionStructFieldInfo: Option[com.twitter.scrooge.ThriftStructFieldInfo] = Some(AtomData.Timeline.fieldInfo)
  
  
    def writeFieldValue(_oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
      val _value = timeline
      _value.write(_oprot)
    }
  
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      if (timeline == null) throw new org.apache.thrift.protocol.TProtocolException("Cannot write a TUnion with no set value!")
      _oprot.writeStructBegin(AtomData.Union)
      if (timeline != null) {
        val _value = timeline
        // TimelineField carries id 13, read back by decode's case 13.
        _oprot.writeFieldBegin(AtomData.TimelineField)
        _value.write(_oprot)
        _oprot.writeFieldEnd()
      }
      _oprot.writeFieldStop()
      _oprot.writeStructEnd()
    }
  }
  
  object CommonsDivision extends ((com.gu.contentatom.thrift.AtomDataAliases.CommonsDivisionAlias) => AtomData.CommonsDivision) {
    def withoutPassthroughFields(obj: AtomData.CommonsDivision): AtomData.CommonsDivision =
      com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_CommonsDivision(obj)
  
    /**
     * Both the manifest and the empty value come from the atom package's CommonsDivision type, not
     * from this union's variant of the same name.
     */
    val fieldInfo: com.twitter.scrooge.ThriftStructFieldInfo = new com.twitter.scrooge.ThriftStructFieldInfo(
      AtomData.CommonsDivisionField,
      false,
      false,
      manifest[com.gu.contentatom.thrift.atom.commonsdivision.CommonsDivision],
      com.gu.contentatom.thrift.AtomDataAliases.CommonsDivisionKeyTypeManifest,
      com.gu.contentatom.thrift.AtomDataAliases.CommonsDivisionValueTypeManifest,
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option(com.gu.contentatom.thrift.atom.commonsdivision.CommonsDivision.unsafeEmpty)
    )
  }
  
  /**
   * Written under field id 14 and decoded back as CommonsDivision by case 14.
   */
  case class CommonsDivision(
    commonsDivision: com.gu.contentatom.thrift.AtomDataAliases.CommonsDivisionAlias
  ) extends AtomData {
    protected type ContainedType = com.gu.contentatom.thrift.AtomDataAliases.CommonsDivisionAlias
    def containedValue(): ContainedType = commonsDivision
  
  
    override def unionStructFieldInfo: Option[com.twitter.scrooge.ThriftStructFieldInfo] = Some(AtomData.CommonsDivision.fieldInfo)
  
  
    def writeFieldValue(_oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
      val _value = commonsDivision
      _value.write(_oprot)
    }
  
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      if (commonsDivision == null) throw new org.apache.thrift.protocol.TProtocolException("Cannot write a TUnion with no set value!")
      _oprot.writeStructBegin(AtomData.Union)
      if (commonsDivision != null) {
        val _value = commonsDivision
        // CommonsDivisionField carries id 14 under the field name "commonsDivision", read back by
        // decode's case 14.
        _oprot.writeFieldBegin(AtomData.CommonsDivisionField)
        _value.write(_oprot)
        _oprot.writeFieldEnd()
      }
      _oprot.writeFieldStop()
      _oprot.writeStructEnd()
    }
  }
  
  object Chart extends ((com.gu.contentatom.thrift.AtomDataAliases.ChartAlias) => AtomData.Chart) {
    def withoutPassthroughFields(obj: AtomData.Chart): AtomData.Chart =
      com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Chart(obj)
  
    val fieldInfo: com.twitter.scrooge.ThriftStructFieldInfo = new com.twitter.scrooge.ThriftStructFieldInfo(
      AtomData.ChartField,
      false,
      false,
      manifest[com.gu.contentatom.thrift.atom.chart.ChartAtom],
      com.gu.contentatom.thrift.AtomDataAliases.ChartKeyTypeManifest,
      com.gu.contentatom.thrift.AtomDataAliases.ChartValueTypeManifest,
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option(com.gu.contentatom.thrift.atom.chart.ChartAtom.unsafeEmpty)
    )
  }
  
  /**
   * Written under field id 15 and decoded back as Chart by case 15.
   */
  case class Chart(
    chart: com.gu.contentatom.thrift.AtomDataAliases.ChartAlias
  ) extends AtomData {
    protected type ContainedType = com.gu.contentatom.thrift.AtomDataAliases.ChartAlias
    def containedValue(): ContainedType = chart
  
  
    override def unionStructFieldInfo: Option[com.twitter.scrooge.ThriftStructFieldInfo] = Some(AtomData.Chart.fieldInfo)
  
  
    def writeFieldValue(_oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
      val _value = chart
      _value.write(_oprot)
    }
  
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      if (chart == null) throw new org.apache.thrift.protocol.TProtocolException("Cannot write a TUnion with no set value!")
      _oprot.writeStructBegin(AtomData.Union)
      if (chart != null) {
        val _value = chart
        // ChartField carries id 15, read back by decode's case 15.
        _oprot.writeFieldBegin(AtomData.ChartField)
        _value.write(_oprot)
        _oprot.writeFieldEnd()
      }
      _oprot.writeFieldStop()
      _oprot.writeStructEnd()
    }
  }
  
  object Audio extends ((com.gu.contentatom.thrift.AtomDataAliases.AudioAlias) => AtomData.Audio) {
    def withoutPassthroughFields(obj: AtomData.Audio): AtomData.Audio =
      com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Audio(obj)
  
    val fieldInfo: com.twitter.scrooge.ThriftStructFieldInfo = new com.twitter.scrooge.ThriftStructFieldInfo(
      AtomData.AudioField,
      false,
      false,
      manifest[com.gu.contentatom.thrift.atom.audio.AudioAtom],
      com.gu.contentatom.thrift.AtomDataAliases.AudioKeyTypeManifest,
      com.gu.contentatom.thrift.AtomDataAliases.AudioValueTypeManifest,
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option(com.gu.contentatom.thrift.atom.audio.AudioAtom.unsafeEmpty)
    )
  }
  
  /**
   * Written under field id 16 and decoded back as Audio by case 16.
   */
  case class Audio(
    audio: com.gu.contentatom.thrift.AtomDataAliases.AudioAlias
  ) extends AtomData {
    protected type ContainedType = com.gu.contentatom.thrift.AtomDataAliases.AudioAlias
    def containedValue(): ContainedType = audio
  
  
    override def unionStructFieldInfo: Option[com.twitter.scrooge.ThriftStructFieldInfo] = Some(AtomData.Audio.fieldInfo)
  
  
    def writeFieldValue(_oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
      val _value = audio
      _value.write(_oprot)
    }
  
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      if (audio == null) throw new org.apache.thrift.protocol.TProtocolException("Cannot write a TUnion with no set value!")
      _oprot.writeStructBegin(AtomData.Union)
      if (audio != null) {
        val _value = audio
        // AudioField carries id 16, read back by decode's case 16.
        _oprot.writeFieldBegin(AtomData.AudioField)
        _value.write(_oprot)
        _oprot.writeFieldEnd()
      }
      _oprot.writeFieldStop()
      _oprot.writeStructEnd()
    }
  }
  
  object Emailsignup extends ((com.gu.contentatom.thrift.AtomDataAliases.EmailsignupAlias) => AtomData.Emailsignup) {
    def withoutPassthroughFields(obj: AtomData.Emailsignup): AtomData.Emailsignup =
      com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Emailsignup(obj)
  
    /**
     * The manifest names EmailSignUpAtom, while the variant and its TField use the spelling
     * Emailsignup and the name "emailsignup".
     */
    val fieldInfo: com.twitter.scrooge.ThriftStructFieldInfo = new com.twitter.scrooge.ThriftStructFieldInfo(
      AtomData.EmailsignupField,
      false,
      false,
      manifest[com.gu.contentatom.thrift.atom.emailsignup.EmailSignUpAtom],
      com.gu.contentatom.thrift.AtomDataAliases.EmailsignupKeyTypeManifest,
      com.gu.contentatom.thrift.AtomDataAliases.EmailsignupValueTypeManifest,
      Map.empty[String, String],
      Map.empty[String, String],
      None,
      Option(com.gu.contentatom.thrift.atom.emailsignup.EmailSignUpAtom.unsafeEmpty)
    )
  }
  
  /**
   * Written under field id 17 and decoded back as Emailsignup by case 17.
   */
  case class Emailsignup(
    emailsignup: com.gu.contentatom.thrift.AtomDataAliases.EmailsignupAlias
  ) extends AtomData {
    protected type ContainedType = com.gu.contentatom.thrift.AtomDataAliases.EmailsignupAlias
    def containedValue(): ContainedType = emailsignup
  
  
    override def unionStructFieldInfo: Option[com.twitter.scrooge.ThriftStructFieldInfo] = Some(AtomData.Emailsignup.fieldInfo)
  
  
    def writeFieldValue(_oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
      val _value = emailsignup
      _value.write(_oprot)
    }
  
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      if (emailsignup == null) throw new org.apache.thrift.protocol.TProtocolException("Cannot write a TUnion with no set value!")
      _oprot.writeStructBegin(AtomData.Union)
      if (emailsignup != null) {
        val _value = emailsignup
        // EmailsignupField carries id 17, the highest known id, read back by decode's case 17.
        _oprot.writeFieldBegin(AtomData.EmailsignupField)
        _value.write(_oprot)
        _oprot.writeFieldEnd()
      }
      _oprot.writeFieldStop()
      _oprot.writeStructEnd()
    }
  }
  
  // Keeps a field this codec doesn't know so it can be written back unchanged
  case class UnknownUnionField private[AtomData](field: com.twitter.scrooge.TFieldBlob) extends AtomData {
    /**
     * ContainedType is Unit, so validateNewInstance checks () for this variant and never the raw
     * field.
     */
    protected type ContainedType = Unit
    /**
     * Returns Unit rather than the blob, so validateNewInstance checks only () for an unknown
     * field.
     */
    def containedValue(): ContainedType = ()
  
    /**
     * No field info, so validateInstanceValue returns an empty set for an unknown field.
     */
    override def unionStructFieldInfo: Option[com.twitter.scrooge.ThriftStructFieldInfo] = None
  
    /**
     * There is no null check. The blob holds the id, type and bytes that decode read, and they go
     * back inside the same AtomData frame.
     */
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      // Opens the same AtomData frame as the known variants; only the field inside differs.
      _oprot.writeStructBegin(AtomData.Union)
      // Writes the header and value bytes held in the blob. Reading this output back with this
      // codec reaches decode's default case again, because the id is still not one of the listed
      // cases.
      field.write(_oprot)
      _oprot.writeFieldStop()
      _oprot.writeStructEnd()
    }
  }
  
  /**
   * Field ids here must match the cases in decode. Id 1, written by Quiz.write, is read back as a
   * Quiz only because decode maps case 1 to Quiz.
   */
  val QuizField = new org.apache.thrift.protocol.TField("quiz", org.apache.thrift.protocol.TType.STRUCT, 1)
  /**
   * Runtime type tag for the Quiz variant class, paired with QuizField; each TField constant has
   * one such manifest.
   */
  val QuizFieldManifest = manifest[AtomData.Quiz]
  /**
   * The known ids skip 2, 8 and 9. Changing a number here without changing the matching decode
   * case would make written data read back as a different variant, or as UnknownUnionField.
   */
  val MediaField = new org.apache.thrift.protocol.TField("media", org.apache.thrift.protocol.TType.STRUCT, 3)
  val MediaFieldManifest = manifest[AtomData.Media]
  val ExplainerField = new org.apache.thrift.protocol.TField("explainer", org.apache.thrift.protocol.TType.STRUCT, 4)
  val ExplainerFieldManifest = manifest[AtomData.Explainer]
  val CtaField = new org.apache.thrift.protocol.TField("cta", org.apache.thrift.protocol.TType.STRUCT, 5)
  val CtaFieldManifest = manifest[AtomData.Cta]
  val InteractiveField = new org.apache.thrift.protocol.TField("interactive", org.apache.thrift.protocol.TType.STRUCT, 6)
  val InteractiveFieldManifest = manifest[AtomData.Interactive]
  val ReviewField = new org.apache.thrift.protocol.TField("review", org.apache.thrift.protocol.TType.STRUCT, 7)
  val ReviewFieldManifest = manifest[AtomData.Review]
  val QandaField = new org.apache.thrift.protocol.TField("qanda", org.apache.thrift.protocol.TType.STRUCT, 10)
  val QandaFieldManifest = manifest[AtomData.Qanda]
  val GuideField = new org.apache.thrift.protocol.TField("guide", org.apache.thrift.protocol.TType.STRUCT, 11)
  val GuideFieldManifest = manifest[AtomData.Guide]
  val ProfileField = new org.apache.thrift.protocol.TField("profile", org.apache.thrift.protocol.TType.STRUCT, 12)
  val ProfileFieldManifest = manifest[AtomData.Profile]
  val TimelineField = new org.apache.thrift.protocol.TField("timeline", org.apache.thrift.protocol.TType.STRUCT, 13)
  val TimelineFieldManifest = manifest[AtomData.Timeline]
  val CommonsDivisionField = new org.apache.thrift.protocol.TField("commonsDivision", org.apache.thrift.protocol.TType.STRUCT, 14)
  val CommonsDivisionFieldManifest = manifest[AtomData.CommonsDivision]
  val ChartField = new org.apache.thrift.protocol.TField("chart", org.apache.thrift.protocol.TType.STRUCT, 15)
  val ChartFieldManifest = manifest[AtomData.Chart]
  val AudioField = new org.apache.thrift.protocol.TField("audio", org.apache.thrift.protocol.TType.STRUCT, 16)
  val AudioFieldManifest = manifest[AtomData.Audio]
  val EmailsignupField = new org.apache.thrift.protocol.TField("emailsignup", org.apache.thrift.protocol.TType.STRUCT, 17)
  val EmailsignupFieldManifest = manifest[AtomData.Emailsignup]
  /**
   * Struct descriptor opened by every variant's write, including UnknownUnionField.
   */
  val Union = new org.apache.thrift.protocol.TStruct("AtomData")
  
  /**
   * An empty annotation map, passed to metaData as the union's struct annotations.
   */
  val structAnnotations: scala.collection.immutable.Map[String, String] = scala.collection.immutable.Map.empty[String, String]
  
  /**
   * Each known variant is handed to its own helper in AtomDataAliases, which returns a variant of
   * the same kind.
   */
  def withoutPassthroughFields(struct: AtomData): AtomData =
    // For example, a Guide goes to withoutPassthroughFields_Guide and comes back as a Guide, while
    // an UnknownUnionField comes back as the same instance.
    struct match {
      case x: AtomData.Quiz => com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Quiz(x)
      case x: AtomData.Media => com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Media(x)
      case x: AtomData.Explainer => com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Explainer(x)
      case x: AtomData.Cta => com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Cta(x)
      case x: AtomData.Interactive => com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Interactive(x)
      case x: AtomData.Review => com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Review(x)
      case x: AtomData.Qanda => com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Qanda(x)
      case x: AtomData.Guide => com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Guide(x)
      case x: AtomData.Profile => com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Profile(x)
      case x: AtomData.Timeline => com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Timeline(x)
      case x: AtomData.CommonsDivision => com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_CommonsDivision(x)
      case x: AtomData.Chart => com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Chart(x)
      case x: AtomData.Audio => com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Audio(x)
      case x: AtomData.Emailsignup => com.gu.contentatom.thrift.AtomDataAliases.withoutPassthroughFields_Emailsignup(x)
      // AtomData is sealed and every known variant is matched above, so only UnknownUnionField
      // reaches this case; it is returned unchanged with its raw bytes.
      case _ => struct
    }
  
  /**
   * This is an ordinary Quiz around QuizAtom.unsafeEmpty, not a marker for "no variant". Code
   * comparing against it will match a real empty Quiz.
   */
  lazy val unsafeEmpty: AtomData =
    // Built on first access, so QuizAtom.unsafeEmpty is not read while the companion object
    // initialises. Writing this value produces a real Quiz field with id 1.
    AtomData.Quiz(com.gu.contentatom.thrift.atom.quiz.QuizAtom.unsafeEmpty)
  
  
  /**
   * metaData is declared before fieldInfos. Both are lazy, so fieldInfos is built on first use
   * instead of being read while still null during object initialisation.
   */
  override lazy val metaData: _root_.com.twitter.scrooge.ThriftStructMetaData[_root_.com.gu.contentatom.thrift.AtomData] = {
    // The cast changes only the static element type of fieldInfos to match the metadata
    // constructor. Because generic types are erased at run time, it does not touch the entries.
    _root_.com.twitter.scrooge.ThriftStructMetaData(
      this,
      Seq(),
      Seq(),
      fieldInfos.asInstanceOf[Seq[_root_.com.twitter.scrooge.ThriftUnionFieldInfo[ThriftUnion, _]]],
      structAnnotations
    )
  }
  
  /**
   * One entry per known variant, in field id order. UnknownUnionField has no entry, so the list
   * always holds 14 fields.
   */
  lazy val fieldInfos: scala.List[_root_.com.twitter.scrooge.ThriftUnionFieldInfo[_ <: com.gu.contentatom.thrift.AtomData, _]] = {
    // The ListBuffer keeps entries in the order they are appended, which is ascending field id: 1,
    // 3 to 7, then 10 to 17.
    val buf = scala.collection.mutable.ListBuffer[_root_.com.twitter.scrooge.ThriftUnionFieldInfo[_ <: com.gu.contentatom.thrift.AtomData, _]]()
    // Each entry pairs a variant's fieldInfo with its case-class unapply, which for Quiz(q) yields
    // Some(q); the metadata uses this pair to extract the atom from the variant.
    buf += new _root_.com.twitter.scrooge.ThriftUnionFieldInfo[AtomData.Quiz, com.gu.contentatom.thrift.AtomDataAliases.QuizAlias](AtomData.Quiz.fieldInfo, Quiz.unapply)
    buf += new _root_.com.twitter.scrooge.ThriftUnionFieldInfo[AtomData.Media, com.gu.contentatom.thrift.AtomDataAliases.MediaAlias](AtomData.Media.fieldInfo, Media.unapply)
    buf += new _root_.com.twitter.scrooge.ThriftUnionFieldInfo[AtomData.Explainer, com.gu.contentatom.thrift.AtomDataAliases.ExplainerAlias](AtomData.Explainer.fieldInfo, Explainer.unapply)
    buf += new _root_.com.twitter.scrooge.ThriftUnionFieldInfo[AtomData.Cta, com.gu.contentatom.thrift.AtomDataAliases.CtaAlias](AtomData.Cta.fieldInfo, Cta.unapply)
    buf += new _root_.com.twitter.scrooge.ThriftUnionFieldInfo[AtomData.Interactive, com.gu.contentatom.thrift.AtomDataAliases.InteractiveAlias](AtomData.Interactive.fieldInfo, Interactive.unapply)
    buf += new _root_.com.twitter.scrooge.ThriftUnionFieldInfo[AtomData.Review, com.gu.contentatom.thrift.AtomDataAliases.ReviewAlias](AtomData.Review.fieldInfo, Review.unapply)
    buf += new _root_.com.twitter.scrooge.ThriftUnionFieldInfo[AtomData.Qanda, com.gu.contentatom.thrift.AtomDataAliases.QandaAlias](AtomData.Qanda.fieldInfo, Qanda.unapply)
    buf += new _root_.com.twitter.scrooge.ThriftUnionFieldInfo[AtomData.Guide, com.gu.contentatom.thrift.AtomDataAliases.GuideAlias](AtomData.Guide.fieldInfo, Guide.unapply)
    buf += new _root_.com.twitter.scrooge.ThriftUnionFieldInfo[AtomData.Profile, com.gu.contentatom.thrift.AtomDataAliases.ProfileAlias](AtomData.Profile.fieldInfo, Profile.unapply)
    buf += new _root_.com.twitter.scrooge.ThriftUnionFieldInfo[AtomData.Timeline, com.gu.contentatom.thrift.AtomDataAliases.TimelineAlias](AtomData.Timeline.fieldInfo, Timeline.unapply)
    buf += new _root_.com.twitter.scrooge.ThriftUnionFieldInfo[AtomData.CommonsDivision, com.gu.contentatom.thrift.AtomDataAliases.CommonsDivisionAlias](AtomData.CommonsDivision.fieldInfo, CommonsDivision.unapply)
    buf += new _root_.com.twitter.scrooge.ThriftUnionFieldInfo[AtomData.Chart, com.gu.contentatom.thrift.AtomDataAliases.ChartAlias](AtomData.Chart.fieldInfo, Chart.unapply)
    buf += new _root_.com.twitter.scrooge.ThriftUnionFieldInfo[AtomData.Audio, com.gu.contentatom.thrift.AtomDataAliases.AudioAlias](AtomData.Audio.fieldInfo, Audio.unapply)
    buf += new _root_.com.twitter.scrooge.ThriftUnionFieldInfo[AtomData.Emailsignup, com.gu.contentatom.thrift.AtomDataAliases.EmailsignupAlias](AtomData.Emailsignup.fieldInfo, Emailsignup.unapply)
    buf.toList
  }
  
  
  
  /**
   * Validates the wrapped atom; for UnknownUnionField this is the Unit value.
   */
  override def validateNewInstance(item: AtomData): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    // validateField gets only the contained value, never the wrapper. For Chart(c) it receives c,
    // and for an unknown field it receives ().
    validateField(item.containedValue())
  }
  
  /**
   * For example, Chart(c) yields Chart.fieldInfo, so validateFieldValue gets the name "chart", the
   * value c, an empty annotation map and None.
   */
  override def validateInstanceValue(item: AtomData): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    // Only UnknownUnionField returns None here.
    val fieldInfo = item.unionStructFieldInfo
    // UnknownUnionField takes the else branch, so violations are collected only for the fourteen
    // known variants.
    if (fieldInfo.isDefined) {
      // The tfield name, e.g. "quiz" for a Quiz, is what validateFieldValue receives as the field
      // name. get is reached only after isDefined.
      validateFieldValue(fieldInfo.get.tfield.name, item.containedValue(), fieldInfo.get.fieldAnnotations, None)
    }
    else Set.empty
  }
}
