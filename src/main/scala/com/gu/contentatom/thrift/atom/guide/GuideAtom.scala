/*
 * Defines the Thrift struct GuideAtom and the companion codec that reads, writes, validates and
 * builds it. The struct has an optional string typeLabel (id 1), an optional Image guideImage (id
 * 3) and a required list of GuideItem items (id 4). Decoding reads fields until STOP, and any id
 * it does not know is kept as a passthrough blob. A LazyTProtocol input yields LazyImmutable,
 * which keeps the source buffer and offsets and decodes typeLabel only when it is first read. Any
 * other input yields Immutable. Writing always runs validate first, then emits the known fields in
 * id order and then the passthrough fields.
 */
package com.gu.contentatom.thrift.atom.guide

import com.gu.contentatom.thrift.Image
import com.twitter.io.Buf
import com.twitter.scrooge.{
  LazyTProtocol,
  StructBuilder, StructBuilderFactory, TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructField, ThriftStructFieldInfo, ThriftStructMetaData, ValidatingThriftStructCodec3}
import com.twitter.scrooge.internal.TProtocols
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
import com.twitter.scrooge.validation.{Issue, MissingRequiredField}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.Seq
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}


/**
 * Companion codec: metadata, validation, decoding, construction and list helpers shared by the
 * trait and both concrete classes.
 */
object GuideAtom extends ValidatingThriftStructCodec3[GuideAtom] with StructBuilderFactory[GuideAtom] with Serializable {
  val Struct = new TStruct("GuideAtom")
  /**
   * Field ids are 1, 3 and 4; no field uses id 2, so an id-2 field on the wire is read as a
   * passthrough field.
   */
  val TypeLabelField = new TField("typeLabel", TType.STRING, 1)
  val TypeLabelFieldManifest = manifest[String]

  val GuideImageField = new TField("guideImage", TType.STRUCT, 3)
  val GuideImageFieldManifest = manifest[Image]

  val ItemsField = new TField("items", TType.LIST, 4)
  val ItemsFieldManifest = manifest[Seq[GuideItem]]

/**
 * Field information in declaration order.
 */
lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
  new ThriftStructFieldInfo(
    TypeLabelField,
    true,
    false,
    TypeLabelFieldManifest,
    None,
    None,
    Map.empty[String, String],
    Map.empty[String, String],
    None,
    Option("empty")
  ),
  new ThriftStructFieldInfo(
    GuideImageField,
    true,
    false,
    GuideImageFieldManifest,
    None,
    None,
    Map.empty[String, String],
    Map.empty[String, String],
    None,
    Option(Image.unsafeEmpty)
  ),
  new ThriftStructFieldInfo(
    ItemsField,
    false,
    true,
    ItemsFieldManifest,
    None,
    Some(manifest[GuideItem]),
    Map.empty[String, String],
    Map.empty[String, String],
    None,
    Option(Nil)
  )
)

  // No struct-level annotations are declared.
  val structAnnotations: Map[String, String] =
    Map.empty[String, String]

  // Runtime classes of the fields, in declaration order
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    classTag[Option[String]],
    classTag[Option[Image]],
    classTag[Seq[GuideItem]]
  )

  // Reflective accessors in declaration order; each getValue casts the field to the caller's R
  // without any check.
  private[this] val structFields: scala.collection.immutable.Seq[ThriftStructField[GuideAtom]] = scala.collection.immutable.Seq[ThriftStructField[GuideAtom]](
    new ThriftStructField[GuideAtom](
      TypeLabelField,
      Some(TypeLabelFieldManifest),
      classOf[GuideAtom]) {
        override def getValue[R](struct: GuideAtom): R = struct.typeLabel.asInstanceOf[R]
    },
    new ThriftStructField[GuideAtom](
      GuideImageField,
      Some(GuideImageFieldManifest),
      classOf[GuideAtom]) {
        override def getValue[R](struct: GuideAtom): R = struct.guideImage.asInstanceOf[R]
    },
    new ThriftStructField[GuideAtom](
      ItemsField,
      Some(ItemsFieldManifest),
      classOf[GuideAtom]) {
        override def getValue[R](struct: GuideAtom): R = struct.items.asInstanceOf[R]
    }
  )

  // Combines this codec, the accessors and fieldInfos; no unions are declared, hence Nil.
  override lazy val metaData: ThriftStructMetaData[GuideAtom] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: GuideAtom) {
    // Only items is checked, because typeLabel and guideImage are Options and their absence is
    // None, not null.
    if (_item.items == null) throw new TProtocolException("Required field items cannot be null")
  }

  // Collects issues instead of throwing; a null items adds MissingRequiredField for fieldInfos(2),
  // the items entry.
  def validateNewInstance(item: GuideAtom): scala.collection.immutable.Seq[Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[Issue]

    buf ++= validateField(item.typeLabel)
    buf ++= validateField(item.guideImage)
    if (item.items == null)
      buf += MissingRequiredField(fieldInfos(2))
    buf ++= validateField(item.items)
    buf.toList
  }

  // Indices 0, 1 and 2 follow the declaration order of fieldInfos, so each field is checked
  // against its own annotations, all of which are empty here.
  def validateInstanceValue(item: GuideAtom): Set[ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[ThriftValidationViolation]
    violations ++= validateFieldValue("typeLabel", item.typeLabel, fieldInfos(0).fieldAnnotations, None)
    violations ++= validateFieldValue("guideImage", item.guideImage, fieldInfos(1).fieldAnnotations, None)
    violations ++= validateFieldValue("items", item.items, fieldInfos(2).fieldAnnotations, None)
    violations.toSet
  }

  // Rebuilds the atom through the three-argument constructor, which sets an empty passthrough map,
  // and strips passthrough fields from the nested Image and from every GuideItem; typeLabel is a
  // plain string and is reused unchanged.
  def withoutPassthroughFields(original: GuideAtom): GuideAtom =
    new Immutable(
      typeLabel =
        {
          val field = original.typeLabel
          field
        },
      guideImage =
        {
          val field = original.guideImage
          field.map { field => Image.withoutPassthroughFields(field) }
        },
      items =
        {
          val field = original.items
          field.map { field => GuideItem.withoutPassthroughFields(field) }
        }
    )

  // All-absent instance with items as Nil, so it passes validate; builders without a seed instance
  // fall back to it.
  lazy val unsafeEmpty: GuideAtom = {
    val typeLabel: Option[String] = None
    val guideImage: Option[Image] = None
    val items: Seq[GuideItem] = Nil

    new Immutable(
      typeLabel,
      guideImage,
      items,
      TProtocols.NoPassthroughFields
    )
  }

  // Builder with no seed instance; build() falls back to unsafeEmpty for any field left unset.
  def newBuilder(): StructBuilder[GuideAtom] = new GuideAtomStructBuilder(None, fieldTypes)

  override def encode(_item: GuideAtom, _oproto: TProtocol) { _item.write(_oproto) }

  // Chooses the lazy path only when the protocol really is a LazyTProtocol, since the lazy variant
  // needs its buffer and offsets.
  override def decode(_iprot: TProtocol): GuideAtom = _iprot match {
    case i: LazyTProtocol => decodeInternal(i, true)
    case i => decodeInternal(i, false)
  }

  // Forces a fully decoded Immutable even when the protocol is lazy.
  private[guide] def eagerDecode(_iprot: TProtocol): GuideAtom = {
    decodeInternal(_iprot, false)
  }

  // Reads one struct. In lazy mode typeLabel becomes a buffer offset instead of a String; items
  // must be seen once or decoding fails after the struct end.
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): GuideAtom = {
    // -1 marks typeLabel as absent in lazy mode; LazyImmutable maps it to None.
    var typeLabelOffset: Int = -1
    var typeLabel: Option[String] = None
    var guideImage: Option[Image] = None
    var items: Seq[GuideItem] = Nil
    var _got_items = false
    // Stays null until the first unknown field, so structs without unknown fields allocate no
    // builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // Captured before readStructBegin so the later raw span covers the whole struct.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    do {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // typeLabel
            // Checks that the wire type for id 1 is STRING before reading its value.
            TProtocols.validateFieldType(TType.STRING, _fieldType, "typeLabel")
            if (lazily)
              // Lazy mode records where the string starts and skips its bytes; the string is
              // decoded later by LazyImmutable.typeLabel.
              typeLabelOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              typeLabel = Some(_iprot.readString())
          }
          case 3 => { // guideImage
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "guideImage")
            // The nested Image is decoded with the same protocol, so it follows the same lazy or
            // eager mode.
            guideImage = Some(Image.decode(_iprot))
          }
          case 4 => { // items
            TProtocols.validateFieldType(TType.LIST, _fieldType, "items")
            // An empty list still sets _got_items, so only an absent field counts as missing.
            items = readItemsValue(_iprot)
            _got_items = true
          }
          case _ => {
            // Any other id, including 2, is read whole into the passthrough builder.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
          }
        }
        _iprot.readFieldEnd()
      }
    } while (!_done)
    _iprot.readStructEnd()

    // Example: a struct carrying only field 1 reads fine up to STOP and then fails here because
    // items never arrived.
    if (!_got_items) TProtocols.throwMissingRequiredField("GuideAtom", "items")

    val _passthroughFieldsResult =
      if (_passthroughFields == null) TProtocols.NoPassthroughFields
      else _passthroughFields.result()
    // The saved span runs from _start_offset to the current offset, just past the struct end, so
    // write can copy it back byte for byte.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        typeLabelOffset,
        guideImage,
        items,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        typeLabel,
        guideImage,
        items,
        _passthroughFieldsResult
      )
    }
  }

  // items defaults to Nil, so apply() with no arguments gives an instance that passes validate;
  // passthrough starts empty.
  def apply(
    typeLabel: Option[String] = None,
    guideImage: Option[Image] = None,
    items: Seq[GuideItem] = Nil
  ): GuideAtom =
    new Immutable(
      typeLabel,
      guideImage,
      items
    )

  // Always matches, yielding the three fields in id order.
  def unapply(_item: GuideAtom): Option[(Option[String], Option[Image], Seq[GuideItem])] = Some(_item.toTuple)

  // Decodes each list element as a GuideItem; it is shared by decodeInternal and setField.
  private[guide] def readItemsValue(_iprot: TProtocol): Seq[GuideItem] = {
    TProtocols().readList(_iprot, { _iprot => GuideItem.decode(_iprot) })
  }

  // Writes the list header with element type STRUCT, then each GuideItem in turn.
  private def writeItemsValue(_oprot: TProtocol, _value: Seq[GuideItem]) {
    TProtocols().writeList(_oprot, _value, TType.STRUCT, { (proto: TProtocol, elem: GuideItem) =>
      elem.write(proto)
    })
  }

  // Plain codec whose encode, decode and metadata all delegate to the GuideAtom companion.
  object Immutable extends ThriftStructCodec3[GuideAtom] with Serializable {
    override def encode(_item: GuideAtom, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): GuideAtom = GuideAtom.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[GuideAtom] = GuideAtom.metaData
  }

  /**
   * The default read-only implementation of GuideAtom.  You typically should not need to
   * directly reference this class; instead, use the GuideAtom.apply method to construct
   * new instances.
   */
  class Immutable(
    val typeLabel: Option[String],
    val guideImage: Option[Image],
    val items: Seq[GuideItem],
    override val _passthroughFields: Map[Short, TFieldBlob])
  extends GuideAtom {
    /**
     * Convenience constructor with an empty passthrough map.
     */
    def this(
      typeLabel: Option[String] = None,
      guideImage: Option[Image] = None,
      items: Seq[GuideItem] = Nil
    ) = this(
      typeLabel,
      guideImage,
      items,
      Map.empty
    )
  }

  /**
   * This Immutable variant is used if the codec was called with LazyTProtocol.
   */
  private[this] class LazyImmutable(
    _proto: LazyTProtocol,
    _buf: Array[Byte],
    _start_offset: Int,
    _end_offset: Int,
    typeLabelOffset: Int,
    val guideImage: Option[Image],
    val items: Seq[GuideItem],
    override val _passthroughFields: Map[Short, TFieldBlob])
  extends GuideAtom {

      /**
       * When the output is also a LazyTProtocol, the original bytes are copied unchanged,
       * including passthrough fields and their order. Otherwise the struct is encoded again
       * through the trait's write.
       */
      override def write(_oprot: TProtocol): Unit = {
        _oprot match {
          case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
          case _ => super.write(_oprot)
        }
      }

   /**
    * Decoded on first access from the recorded offset and cached from then on; -1 means the field
    * was not on the wire.
    */
   lazy val typeLabel: Option[String] = if (typeLabelOffset == -1)
     None
   else
     Some(_proto.decodeString(_buf, typeLabelOffset))


  /**
   * Override the super hash code to make it a lazy val rather than def.
   *
   * Calculating the hash code can be expensive, caching it where possible
   * can provide significant performance wins. (Key in a hash map for instance)
   * Usually not safe since the normal constructor will accept a mutable map or
   * set as an arg
   * Here however we control how the class is generated from serialized data.
   * With the class private and the contract that we throw away our mutable references
   * having the hash code lazy here is safe.
   */
  override lazy val hashCode: Int = super.hashCode
  }

}

/**
 * Prefer the companion object's 'apply' for constructing new instances of this class.
 *
 */
trait GuideAtom
      extends ThriftStruct
      with scala.Product3[Option[String], Option[Image], Seq[GuideItem]]
      with com.twitter.scrooge.ValidatingThriftStruct[GuideAtom]
      with java.io.Serializable
{
  import GuideAtom._

  /**
   * Abstract accessors implemented by Immutable, with typeLabel made lazy in LazyImmutable.
   */
  def typeLabel: Option[String]
  def guideImage: Option[Image]
  def items: Seq[GuideItem]

  /**
   * Unknown fields keyed by field id; the default is empty and the concrete classes override it.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty

  /**
   * Product3 members exposing the three fields, which equality, hashCode and toString read through
   * productIterator.
   */
  def _1: Option[String] = typeLabel
  def _2: Option[Image] = guideImage
  def _3: Seq[GuideItem] = items

  /**
   * Same order as the Product3 members and unapply.
   */
  def toTuple: (Option[String], Option[Image], Seq[GuideItem]) =
    (
      typeLabel,
      guideImage,
      items
    )

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // A passthrough entry wins over a known field with the same id, which copy or setField can
    // produce.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // The buffer starts at 32 bytes and is only used when the id is a known, present field.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)

      // Each case writes only the value, with no field header; the TField returned with it labels
      // the blob.
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 => {
            if (typeLabel.isDefined) {
              val typeLabel__item = typeLabel.get
              _oprot.writeString(typeLabel__item)
              Some(GuideAtom.TypeLabelField)
            } else {
              None
            }
          }
          case 3 => {
            if (guideImage.isDefined) {
              val guideImage__item = guideImage.get
              guideImage__item.write(_oprot)
              Some(GuideAtom.GuideImageField)
            } else {
              None
            }
          }
          case 4 => {
            // items has no Option wrapper, so null is the only absent case.
            if (items != null) {
              writeItemsValue(_oprot, items)
              Some(GuideAtom.ItemsField)
            } else {
              None
            }
          }
          // Unknown ids not in passthrough produce no blob.
          case _ => None
        }
      if (_fieldOpt.isDefined) {
        Some(TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray)))
      } else {
        None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown, then the blob will be stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): GuideAtom = {
    // Starts from the current values and replaces the one field named by the blob's id, returning
    // a new Immutable.
    var typeLabel: Option[String] = this.typeLabel
    var guideImage: Option[Image] = this.guideImage
    var items: Seq[GuideItem] = this.items
    var _passthroughFields = this._passthroughFields
    // The blob's bytes are read through a protocol produced by the blob itself, so known fields
    // decode from those bytes.
    val _iprot = _blob.read
    _blob.id match {
      case 1 => {
        typeLabel = Some(_iprot.readString())
      }
      case 3 => {
        guideImage = Some(Image.decode(_iprot))
      }
      case 4 => {
        items = readItemsValue(_iprot)
      }
      // An unknown id adds the blob, replacing any earlier blob with the same id.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      typeLabel,
      guideImage,
      items,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): GuideAtom = {
    // Known ids fall back to their empty value, with items becoming Nil rather than null so that
    // write still passes validate. The id is also removed from passthrough in every case.
    var typeLabel: Option[String] = this.typeLabel
    var guideImage: Option[Image] = this.guideImage
    var items: Seq[GuideItem] = this.items

    _fieldId match {
      case 1 => typeLabel = None
      case 3 => guideImage = None
      case 4 => items = Nil
      case _ =>
    }
    new Immutable(
      typeLabel,
      guideImage,
      items,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Ids 1, 3 and 4 match the TField declarations.
   */
  def unsetTypeLabel: GuideAtom = unsetField(1)

  def unsetGuideImage: GuideAtom = unsetField(3)

  def unsetItems: GuideAtom = unsetField(4)


  /**
   * validate runs before anything is written, so a null items throws before the struct begins.
   * Fields then go out in id order 1, 3, 4, followed by the passthrough fields.
   */
  override def write(_oprot: TProtocol) {
    GuideAtom.validate(this)
    _oprot.writeStructBegin(Struct)
    if (typeLabel.isDefined) {
      val typeLabel__item = typeLabel.get
      _oprot.writeFieldBegin(TypeLabelField)
      _oprot.writeString(typeLabel__item)
      _oprot.writeFieldEnd()
    }
    if (guideImage.isDefined) {
      val guideImage__item = guideImage.get
      _oprot.writeFieldBegin(GuideImageField)
      guideImage__item.write(_oprot)
      _oprot.writeFieldEnd()
    }
    // After validate this check always holds.
    if (items ne null) {
      _oprot.writeFieldBegin(ItemsField)
      writeItemsValue(_oprot, items)
      _oprot.writeFieldEnd()
    }
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Passthrough fields carry over unless a new map is given.
   */
  def copy(
    typeLabel: Option[String] = this.typeLabel,
    guideImage: Option[Image] = this.guideImage,
    items: Seq[GuideItem] = this.items,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): GuideAtom =
    new Immutable(
      typeLabel,
      guideImage,
      items,
      _passthroughFields
    )

  /**
   * Any GuideAtom counts as comparable, whether Immutable or LazyImmutable.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[GuideAtom]

  /**
   * Compares the three product elements in order and then the passthrough maps. Example: two atoms
   * with equal fields, one of them holding an id-2 blob, are not equal.
   */
  private[this] def _equals(other: GuideAtom): Boolean =
    productArity == other.productArity &&
      productIterator.sameElements(other.productIterator) &&
      _passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[GuideAtom])

  /**
   * Hashes the product elements and prefix only; passthrough is left out, which still keeps equal
   * atoms at equal hashes.
   */
  override def hashCode(): Int = scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = scala.runtime.ScalaRunTime._toString(this)


  /**
   * Prefix used by toString and by the product hash.
   */
  override def productPrefix: String = "GuideAtom"

  /**
   * Points back to the companion, so this struct is always written and read by that codec.
   */
  def _codec: ValidatingThriftStructCodec3[GuideAtom] = GuideAtom

  /**
   * Builder seeded with this instance, so fields left unset keep its values.
   */
  def newBuilder(): StructBuilder[GuideAtom] = new GuideAtomStructBuilder(Some(this), fieldTypes)
}

/**
 * Builds a GuideAtom from positional values in fieldArray, whose positions 0, 1 and 2 follow the
 * order of fieldTypes.
 */
private[guide] class GuideAtomStructBuilder(instance: Option[GuideAtom], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[GuideAtom](fieldTypes) {

  import GuideAtom._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: GuideAtom = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot means the position was never set, and the base value is used instead.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Example: with only position 2 set, typeLabel and guideImage come from the seed or from
   * unsafeEmpty, items comes from the slot, and passthrough comes from the seed.
   */
  def build(): GuideAtom =
    new Immutable(
      fieldOr(0, _struct.typeLabel),
      fieldOr(1, _struct.guideImage),
      fieldOr(2, _struct.items),
      _struct._passthroughFields
    )
}
