/*
 * Defines a Thrift struct with five optional fields and a companion codec that reads and writes it
 * over any TProtocol. The fields are a TagUsage list, a Tag list, one Tag, a Newspaper and a
 * Reference list. Decoding walks field headers until STOP, checks each known id's wire type, hands
 * nested values to the element codecs, and keeps unknown ids as passthrough blobs that write emits
 * again at the end. When the input is a LazyTProtocol, the decoded value also keeps the byte range
 * it was read from so it can be re-emitted raw. setField, unsetField, copy and the struct builder
 * never mutate; each returns a new Immutable.
 */
package com.gu.contentatom.thrift

import com.twitter.io.Buf
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}
import com.twitter.scrooge.{
  LazyTProtocol, StructBuilderFactory, TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo,
  ThriftStructMetaData, ValidatingThriftStruct, ValidatingThriftStructCodec3}
import com.twitter.scrooge.internal.TProtocols
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
import com.twitter.scrooge.validation.Issue
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer

/**
 * The field ids 1 to 5 declared here are matched by hand in decodeInternal, getFieldBlob, setField
 * and unsetField, so renumbering a field means changing all of those matches together.
 */
object Taxonomy extends ValidatingThriftStructCodec3[Taxonomy] with StructBuilderFactory[Taxonomy] with Serializable {
  val Struct = new TStruct("Taxonomy")
  /**
   * Each TField carries the name, wire type and id; write uses these as field headers and
   * getFieldBlob tags its blobs with them.
   */
  val TagsField = new TField("tags", TType.LIST, 1)
  /**
   * Manifests keep the element type that erasure removes from Seq, so reflective users of
   * fieldInfos and structFields can see TagUsage rather than just Seq.
   */
  val TagsFieldManifest = manifest[_root_.scala.collection.Seq[TagUsage]]
  val ContributorsField = new TField("contributors", TType.LIST, 2)
  val ContributorsFieldManifest = manifest[_root_.scala.collection.Seq[Tag]]
  val PublicationField = new TField("publication", TType.STRUCT, 3)
  val PublicationFieldManifest = manifest[Tag]
  val NewspaperField = new TField("newspaper", TType.STRUCT, 4)
  val NewspaperFieldManifest = manifest[Newspaper]
  val ReferencesField = new TField("references", TType.LIST, 5)
  val ReferencesFieldManifest = manifest[_root_.scala.collection.Seq[Reference]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      TagsField,
      true,
      false,
      TagsFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(manifest[TagUsage]),
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(null)
    ),
    new ThriftStructFieldInfo(
      ContributorsField,
      true,
      false,
      ContributorsFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(manifest[Tag]),
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(null)
    ),
    new ThriftStructFieldInfo(
      PublicationField,
      true,
      false,
      PublicationFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(Tag.unsafeEmpty)
    ),
    new ThriftStructFieldInfo(
      NewspaperField,
      true,
      false,
      NewspaperFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(Newspaper.unsafeEmpty)
    ),
    new ThriftStructFieldInfo(
      ReferencesField,
      true,
      false,
      ReferencesFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(manifest[Reference]),
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(null)
    )
  )

  /**
   * Struct annotations.
   */
  val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]

  /**
   * Positions 0 to 4 follow field ids 1 to 5. TaxonomyStructBuilder reads fieldArray by these
   * positions, so this order must match the order of the fieldOr calls in build().
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    classTag[Option[_root_.scala.collection.Seq[TagUsage]]],
    classTag[Option[_root_.scala.collection.Seq[Tag]]],
    classTag[Option[Tag]],
    classTag[Option[Newspaper]],
    classTag[Option[_root_.scala.collection.Seq[Reference]]]
  )

  /**
   * Each entry pairs a field header with a getter. The cast to R is unchecked because R is erased,
   * so asking for the wrong type fails only where the value is later used, not inside getValue.
   */
  private[this] val structFields: Seq[com.twitter.scrooge.ThriftStructField[Taxonomy]] = Seq(
    new com.twitter.scrooge.ThriftStructField[Taxonomy](
      TagsField,
      _root_.scala.Some(TagsFieldManifest),
      classOf[Taxonomy]
    ) {
      def getValue[R](o: Taxonomy): R = o.tags.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[Taxonomy](
      ContributorsField,
      _root_.scala.Some(ContributorsFieldManifest),
      classOf[Taxonomy]
    ) {
      def getValue[R](o: Taxonomy): R = o.contributors.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[Taxonomy](
      PublicationField,
      _root_.scala.Some(PublicationFieldManifest),
      classOf[Taxonomy]
    ) {
      def getValue[R](o: Taxonomy): R = o.publication.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[Taxonomy](
      NewspaperField,
      _root_.scala.Some(NewspaperFieldManifest),
      classOf[Taxonomy]
    ) {
      def getValue[R](o: Taxonomy): R = o.newspaper.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[Taxonomy](
      ReferencesField,
      _root_.scala.Some(ReferencesFieldManifest),
      classOf[Taxonomy]
    ) {
      def getValue[R](o: Taxonomy): R = o.references.asInstanceOf[R]
    }
  )

  /**
   * Lazy, so it is assembled on first use from the field tables above rather than during object
   * initialization.
   */
  override lazy val metaData: ThriftStructMetaData[Taxonomy] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: Taxonomy): Unit = {
  
  }

  /**
   * Runs validateField on each of the five fields in id order and concatenates whatever each call
   * yields; the result is an empty list when no call reports an issue.
   */
  def validateNewInstance(item: Taxonomy): Seq[Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[Issue]

    buf ++= validateField(item.tags)
    buf ++= validateField(item.contributors)
    buf ++= validateField(item.publication)
    buf ++= validateField(item.newspaper)
    buf ++= validateField(item.references)
    buf.toList
  }

  /**
   * The fieldInfos indices 0 to 4 rely on the declaration order of fieldInfos (tags first,
   * references last). Every annotation map there is empty. Collecting into a Set merges duplicate
   * violations.
   */
  def validateInstanceValue(item: Taxonomy): Set[ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[ThriftValidationViolation]
    violations ++= validateFieldValue("tags", item.tags, fieldInfos.apply(0).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("contributors", item.contributors, fieldInfos.apply(1).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("publication", item.publication, fieldInfos.apply(2).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("newspaper", item.newspaper, fieldInfos.apply(3).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("references", item.references, fieldInfos.apply(4).fieldAnnotations, _root_.scala.None)
    violations.toSet
  }

  /**
   * Rebuilds the struct with passthrough fields stripped at every level: nested TagUsage, Tag,
   * Newspaper and Reference values are cleaned by their own codecs. The auxiliary Immutable
   * constructor gives this level an empty passthrough map, and a None field stays None.
   */
  def withoutPassthroughFields(original: Taxonomy): Taxonomy = {
    new Immutable(
      tags = {
        val field = original.tags
        // The outer map runs over the Option and the inner one over the Seq, so Some(Seq(a, b))
        // becomes Some(Seq(a', b')) and Some(Seq()) stays an empty Some.
        field.map { field =>
          field.map { _root_.com.gu.contentatom.thrift.TagUsage.withoutPassthroughFields }
        }
      },
      contributors = {
        val field = original.contributors
        field.map { field =>
          field.map { _root_.com.gu.contentatom.thrift.Tag.withoutPassthroughFields }
        }
      },
      publication = {
        val field = original.publication
        field.map { field =>
          _root_.com.gu.contentatom.thrift.Tag.withoutPassthroughFields(field)
        }
      },
      newspaper = {
        val field = original.newspaper
        field.map { field =>
          _root_.com.gu.contentatom.thrift.Newspaper.withoutPassthroughFields(field)
        }
      },
      references = {
        val field = original.references
        field.map { field =>
          field.map { _root_.com.gu.contentatom.thrift.Reference.withoutPassthroughFields }
        }
      }
    )
  }

  /**
   * Every field is None and there are no passthrough fields. TaxonomyStructBuilder uses it as the
   * fallback for positions that were never set.
   */
  lazy val unsafeEmpty: Taxonomy = {
    val tags: Option[_root_.scala.collection.Seq[TagUsage]] = _root_.scala.None
    val contributors: Option[_root_.scala.collection.Seq[Tag]] = _root_.scala.None
    val publication: Option[Tag] = _root_.scala.None
    val newspaper: Option[Newspaper] = _root_.scala.None
    val references: Option[_root_.scala.collection.Seq[Reference]] = _root_.scala.None

    new Immutable(
      tags,
      contributors,
      publication,
      newspaper,
      references,
      TProtocols.NoPassthroughFields
    )
  }

  /**
   * The builder has no base instance here, so any field not set on it comes from unsafeEmpty, that
   * is, None.
   */
  def newBuilder(): com.twitter.scrooge.StructBuilder[Taxonomy] =
    new TaxonomyStructBuilder(None, fieldTypes)

  override def encode(_item: Taxonomy, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * The protocol's runtime type picks the lazy path: a LazyTProtocol yields a LazyImmutable
   * holding the source bytes, and any other protocol yields a plain Immutable.
   */
  override def decode(_iprot: TProtocol): Taxonomy =
    _iprot match {
      case i: LazyTProtocol => decodeInternal(i, true)
      case i => decodeInternal(i, false)
    }

  /**
   * Forces a plain Immutable even when the protocol is lazy, so the result holds no reference to
   * the input buffer.
   */
  private[thrift] def eagerDecode(_iprot: TProtocol): Taxonomy =
    decodeInternal(_iprot, false)

  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): Taxonomy = {
    var tags: Option[_root_.scala.collection.Seq[TagUsage]] = None
    var contributors: Option[_root_.scala.collection.Seq[Tag]] = None
    var publication: Option[Tag] = None
    var newspaper: Option[Newspaper] = None
    var references: Option[_root_.scala.collection.Seq[Reference]] = None
    // Stays null until the first unknown field arrives, so structs with only known fields never
    // allocate a builder; a null at the end becomes NoPassthroughFields.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false
    // The offset is taken before readStructBegin so the saved byte range starts at the very
    // beginning of this struct; -1 marks the non-lazy case, where it is never read.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    while (!_done) {
      // Each iteration consumes one field header; only a STOP-typed header ends the loop, so a
      // truncated input leaves the ending to the protocol's own read behaviour.
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        // If an id appears twice, the later value overwrites the earlier one, because each case
        // simply reassigns its var.
        _field.id match {
          case 1 =>
            // The wire type read from the header is passed to validateFieldType against the
            // declared LIST before any list bytes are read as TagUsage elements.
            TProtocols.validateFieldType(TType.LIST, _fieldType, "tags")
            tags = Some(readTagsValue(_iprot))
          case 2 =>
            TProtocols.validateFieldType(TType.LIST, _fieldType, "contributors")
            contributors = Some(readContributorsValue(_iprot))
          case 3 =>
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "publication")
            publication = Some(Tag.decode(_iprot))
          case 4 =>
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "newspaper")
            newspaper = Some(Newspaper.decode(_iprot))
          case 5 =>
            TProtocols.validateFieldType(TType.LIST, _fieldType, "references")
            references = Some(readReferencesValue(_iprot))
          case _ =>
            // Unknown ids are kept as raw blobs keyed by id, so data written with newer field
            // definitions survives a decode-and-write round trip.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        // readFieldEnd must follow every field, known or unknown, so the protocol stays aligned
        // for the next header.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    val _passthroughFieldsResult =
      if (_passthroughFields eq null)
        TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()
    // The end offset read here, after readStructEnd, closes the byte range. For example, a start
    // of 10 and an end of 42 give a 32-byte span that LazyImmutable.write copies as it is.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        tags,
        contributors,
        publication,
        newspaper,
        references,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        tags,
        contributors,
        publication,
        newspaper,
        references,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * Builds through the auxiliary constructor, so a struct made this way always starts with an
   * empty passthrough map.
   */
  def apply(
    tags: Option[_root_.scala.collection.Seq[TagUsage]] = None,
    contributors: Option[_root_.scala.collection.Seq[Tag]] = None,
    publication: Option[Tag] = None,
    newspaper: Option[Newspaper] = None,
    references: Option[_root_.scala.collection.Seq[Reference]] = None
  ): Taxonomy =
    new Immutable(
      tags,
      contributors,
      publication,
      newspaper,
      references
    )

  /**
   * Always returns Some, so a pattern match on a non-null Taxonomy never fails; passthrough fields
   * are not part of the tuple.
   */
  def unapply(_item: Taxonomy): _root_.scala.Option[_root_.scala.Tuple5[Option[_root_.scala.collection.Seq[TagUsage]], Option[_root_.scala.collection.Seq[Tag]], Option[Tag], Option[Newspaper], Option[_root_.scala.collection.Seq[Reference]]]] = _root_.scala.Some(_item.toTuple)


  /**
   * Each list element is decoded with TagUsage.decode. The method is package-visible so that
   * decodeInternal and setField share the same list reader.
   */
  private[thrift] def readTagsValue(_iprot: TProtocol): _root_.scala.collection.Seq[TagUsage] = {
    TProtocols().readList(_iprot, { _iprot =>
      TagUsage.decode(_iprot)
    })
  }

  /**
   * The list header declares STRUCT as the element type, and each element writes itself;
   * readTagsValue expects exactly this layout.
   */
  private def writeTagsValue(_oprot: TProtocol, _value: _root_.scala.collection.Seq[TagUsage]): Unit = {
    TProtocols().writeList(_oprot, _value, TType.STRUCT, { (proto: TProtocol, elem: TagUsage) =>
      elem.write(proto)
    })
  }

  private[thrift] def readContributorsValue(_iprot: TProtocol): _root_.scala.collection.Seq[Tag] = {
    TProtocols().readList(_iprot, { _iprot =>
      Tag.decode(_iprot)
    })
  }

  private def writeContributorsValue(_oprot: TProtocol, _value: _root_.scala.collection.Seq[Tag]): Unit = {
    TProtocols().writeList(_oprot, _value, TType.STRUCT, { (proto: TProtocol, elem: Tag) =>
      elem.write(proto)
    })
  }

  private[thrift] def readReferencesValue(_iprot: TProtocol): _root_.scala.collection.Seq[Reference] = {
    TProtocols().readList(_iprot, { _iprot =>
      Reference.decode(_iprot)
    })
  }

  private def writeReferencesValue(_oprot: TProtocol, _value: _root_.scala.collection.Seq[Reference]): Unit = {
    TProtocols().writeList(_oprot, _value, TType.STRUCT, { (proto: TProtocol, elem: Reference) =>
      elem.write(proto)
    })
  }

  /**
   * Delegates every operation to the Taxonomy companion, so Immutable can stand in as a codec with
   * the same metadata and decoding.
   */
  object Immutable extends ThriftStructCodec3[Taxonomy] with Serializable {
    override def encode(_item: Taxonomy, _oproto: TProtocol) = _item.write(_oproto)
    override def decode(_iprot: TProtocol) = Taxonomy.decode(_iprot)
    override lazy val metaData = Taxonomy.metaData
  }

  /**
   * The default read-only implementation of Taxonomy.  You typically should not need to
   * directly reference this class; instead, use the Taxonomy.apply method to construct
   * new instances.
   */
  class Immutable(
    val tags: Option[_root_.scala.collection.Seq[TagUsage]],
    val contributors: Option[_root_.scala.collection.Seq[Tag]],
    val publication: Option[Tag],
    val newspaper: Option[Newspaper],
    val references: Option[_root_.scala.collection.Seq[Reference]],
    override val _passthroughFields: immutable$Map[Short, TFieldBlob])
  extends Taxonomy {
    /**
     * Fills in an empty passthrough map, which is what apply and withoutPassthroughFields rely on.
     */
    def this(
      tags: Option[_root_.scala.collection.Seq[TagUsage]] = None,
      contributors: Option[_root_.scala.collection.Seq[Tag]] = None,
      publication: Option[Tag] = None,
      newspaper: Option[Newspaper] = None,
      references: Option[_root_.scala.collection.Seq[Reference]] = None
    ) = this(
      tags,
      contributors,
      publication,
      newspaper,
      references,
      Map.empty
    )
  }

  /**
   * The implementation for structures created in decode when the TProtocol
   * is an instance of LazyTProtocol; it keeps the encoded bytes it was read from.
   */
  private[this] class LazyImmutable(
    _proto: LazyTProtocol,
    _buf: Array[Byte],
    _start_offset: Int,
    _end_offset: Int,
    val tags: Option[_root_.scala.collection.Seq[TagUsage]],
    val contributors: Option[_root_.scala.collection.Seq[Tag]],
    val publication: Option[Tag],
    val newspaper: Option[Newspaper],
    val references: Option[_root_.scala.collection.Seq[Reference]],
    override val _passthroughFields: immutable$Map[Short, TFieldBlob])
  extends Taxonomy {

    /**
     * Writes the original encoded bytes when the output protocol is lazy.
     */
    override def write(_oprot: TProtocol): Unit = {
      // A lazy output protocol receives the exact bytes this value was decoded from, skipping
      // re-encoding. Any other protocol goes through the normal field-by-field write, so both
      // paths stay available.
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Caches the hash code; instances are only built from decoded data.
     */
    override lazy val hashCode = super.hashCode
  }

}

/**
 * Both Immutable and LazyImmutable implement this trait; the Product5 view over the five fields
 * drives equality, hashing and toString.
 */
trait Taxonomy
  extends ThriftStruct
  with scala.Product5[Option[_root_.scala.collection.Seq[TagUsage]], Option[_root_.scala.collection.Seq[Tag]], Option[Tag], Option[Newspaper], Option[_root_.scala.collection.Seq[Reference]]]
  with ValidatingThriftStruct[Taxonomy]
  with Serializable
{

  import Taxonomy._

  def tags: Option[_root_.scala.collection.Seq[TagUsage]]
  def contributors: Option[_root_.scala.collection.Seq[Tag]]
  def publication: Option[Tag]
  def newspaper: Option[Newspaper]
  def references: Option[_root_.scala.collection.Seq[Reference]]

  /**
   * Default of no passthrough fields; both concrete classes override it with the map they were
   * built with.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  /**
   * These product elements are what productIterator yields in _equals, in field-id order.
   */
  def _1 = tags
  def _2 = contributors
  def _3 = publication
  def _4 = newspaper
  def _5 = references

  def toTuple: _root_.scala.Tuple5[Option[_root_.scala.collection.Seq[TagUsage]], Option[_root_.scala.collection.Seq[Tag]], Option[Tag], Option[Newspaper], Option[_root_.scala.collection.Seq[Reference]]] = {
    (
      tags,
      contributors,
      publication,
      newspaper,
      references
    )
  }

  /**
   * Gets a field value encoding the struct to a TProtocol.
   * Returns None if the field value is not set.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A passthrough entry with this id takes priority over the encoded value of a known field.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // A fresh buffer is used per call, and the value is always encoded with TCompactProtocol,
      // whatever protocol the struct was read from.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      // Only the field's value is written, with no field header; the TField returned alongside
      // supplies the id and type for the blob.
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            if (tags.isDefined) {
              writeTagsValue(_oprot, tags.get)
              _root_.scala.Some(Taxonomy.TagsField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (contributors.isDefined) {
              writeContributorsValue(_oprot, contributors.get)
              _root_.scala.Some(Taxonomy.ContributorsField)
            } else {
              _root_.scala.None
            }
          case 3 =>
            if (publication.isDefined) {
              publication.get.write(_oprot)
              _root_.scala.Some(Taxonomy.PublicationField)
            } else {
              _root_.scala.None
            }
          case 4 =>
            if (newspaper.isDefined) {
              newspaper.get.write(_oprot)
              _root_.scala.Some(Taxonomy.NewspaperField)
            } else {
              _root_.scala.None
            }
          case 5 =>
            if (references.isDefined) {
              writeReferencesValue(_oprot, references.get)
              _root_.scala.Some(Taxonomy.ReferencesField)
            } else {
              _root_.scala.None
            }
          // An id that is neither known nor in the passthrough map has no value, so the result is
          // None.
          case _ => _root_.scala.None
        }
      _fieldOpt.map { _field =>
        // A None from the match means nothing was written, so no blob is built.
        TFieldBlob(_field, Buf.ByteArray.Owned(_buff.getArray))
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.
   * If the field is a known field, the blob is decoded and the field is set accordingly.
   * Otherwise, the field is added to passthroughFields.
   */
  def setField(_blob: TFieldBlob): Taxonomy = {
    // The current values are copied into locals so exactly one of them can be replaced; the
    // original struct is left untouched.
    var tags: Option[_root_.scala.collection.Seq[TagUsage]] = this.tags
    var contributors: Option[_root_.scala.collection.Seq[Tag]] = this.contributors
    var publication: Option[Tag] = this.publication
    var newspaper: Option[Newspaper] = this.newspaper
    var references: Option[_root_.scala.collection.Seq[Reference]] = this.references
    var _passthroughFields = this._passthroughFields
    // Opens a protocol over the blob's bytes; the value is expected in the form getFieldBlob
    // produces, with no field header.
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        tags = _root_.scala.Some(readTagsValue(_iprot))
      case 2 =>
        contributors = _root_.scala.Some(readContributorsValue(_iprot))
      case 3 =>
        publication = _root_.scala.Some(Tag.decode(_iprot))
      case 4 =>
        newspaper = _root_.scala.Some(Newspaper.decode(_iprot))
      case 5 =>
        references = _root_.scala.Some(readReferencesValue(_iprot))
      case _ =>
        // An unknown id is added to the passthrough map, replacing any earlier blob with the same
        // id.
        _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      tags,
      contributors,
      publication,
      newspaper,
      references,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.
   * Otherwise, if the field is known, it is reverted to its default value;
   * if the field is unknown, it is removed from the `passthroughFields` map.
   */
  def unsetField(_fieldId: Short): Taxonomy = {
    // Known ids 1 to 5 become None. Every field here is optional, so there is no default value to
    // restore.
    var tags: Option[_root_.scala.collection.Seq[TagUsage]] = this.tags
    var contributors: Option[_root_.scala.collection.Seq[Tag]] = this.contributors
    var publication: Option[Tag] = this.publication
    var newspaper: Option[Newspaper] = this.newspaper
    var references: Option[_root_.scala.collection.Seq[Reference]] = this.references

    _fieldId match {
      case 1 =>
        tags = None
      case 2 =>
        contributors = None
      case 3 =>
        publication = None
      case 4 =>
        newspaper = None
      case 5 =>
        references = None
      // An unknown id changes no known field; it only matters for the passthrough removal below.
      case _ =>
    }
    // Removing the id from the passthrough map is applied for every id and does nothing when the
    // id is absent. A new Immutable is built in every case, even when nothing changed.
    new Immutable(
      tags,
      contributors,
      publication,
      newspaper,
      references,
      _passthroughFields - _fieldId
    )
  }

  /**
   * If the "tags" field is set to a value, returns a copy of the
   * structure with the field unset. Otherwise, returns the structure
   * unchanged.
   */
  def unsetTags: Taxonomy = unsetField(1)

  /**
   * If the "contributors" field is set to a value, returns a copy of the
   * structure with the field unset. Otherwise, returns the structure
   * unchanged.
   */
  def unsetContributors: Taxonomy = unsetField(2)

  /**
   * If the "publication" field is set to a value, returns a copy of the
   * structure with the field unset. Otherwise, returns the structure
   * unchanged.
   */
  def unsetPublication: Taxonomy = unsetField(3)

  /**
   * If the "newspaper" field is set to a value, returns a copy of the
   * structure with the field unset. Otherwise, returns the structure
   * unchanged.
   */
  def unsetNewspaper: Taxonomy = unsetField(4)

  /**
   * If the "references" field is set to a value, returns a copy of the
   * structure with the field unset. Otherwise, returns the structure
   * unchanged.
   */
  def unsetReferences: Taxonomy = unsetField(5)


  /**
   * Taxonomy.validate has an empty body, so the call returns without checking anything. Fields are
   * then written in id order and any field that is None is omitted.
   */
  override def write(_oprot: TProtocol): Unit = {
    Taxonomy.validate(this)
    _oprot.writeStructBegin(Struct)
    if (tags.isDefined) {
      _oprot.writeFieldBegin(TagsField)
      writeTagsValue(_oprot, tags.get)
      _oprot.writeFieldEnd()
    }
    if (contributors.isDefined) {
      _oprot.writeFieldBegin(ContributorsField)
      writeContributorsValue(_oprot, contributors.get)
      _oprot.writeFieldEnd()
    }
    if (publication.isDefined) {
      _oprot.writeFieldBegin(PublicationField)
      publication.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (newspaper.isDefined) {
      _oprot.writeFieldBegin(NewspaperField)
      newspaper.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (references.isDefined) {
      _oprot.writeFieldBegin(ReferencesField)
      writeReferencesValue(_oprot, references.get)
      _oprot.writeFieldEnd()
    }
    // The passthrough map is handed to finishWritingStruct, so unknown fields are emitted after
    // all the known ones.
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Unless replaced, the passthrough fields carry over, so a copy still writes any unknown fields
   * it was decoded with.
   */
  def copy(
    tags: Option[_root_.scala.collection.Seq[TagUsage]] = this.tags,
    contributors: Option[_root_.scala.collection.Seq[Tag]] = this.contributors,
    publication: Option[Tag] = this.publication,
    newspaper: Option[Newspaper] = this.newspaper,
    references: Option[_root_.scala.collection.Seq[Reference]] = this.references,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): Taxonomy =
    new Immutable(
      tags,
      contributors,
      publication,
      newspaper,
      references,
      _passthroughFields
    )

  /**
   * Any Taxonomy can be compared, so a LazyImmutable and an Immutable holding the same values are
   * equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[Taxonomy]

  /**
   * The five field values are compared in order, then the passthrough maps, so two structs
   * differing only in unknown fields are not equal.
   */
  private[this] def _equals(other: Taxonomy): Boolean =
    productArity == other.productArity &&
      productIterator.sameElements(other.productIterator) &&
      _passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) && _equals(other.asInstanceOf[Taxonomy])

  /**
   * Hashes only the product elements, so the passthrough fields do not affect the hash; values
   * that are equal still hash alike.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  /**
   * toString uses this prefix, producing text such as Taxonomy(None,None,None,None,None) for
   * unsafeEmpty.
   */
  override def productPrefix: String = "Taxonomy"

  def _codec: ValidatingThriftStructCodec3[Taxonomy] = Taxonomy

  /**
   * Seeds the builder with this instance, so positions left unset keep this struct's values and
   * passthrough fields.
   */
  def newBuilder(): com.twitter.scrooge.StructBuilder[Taxonomy] =
    new TaxonomyStructBuilder(Some(this), Taxonomy.fieldTypes)

}

/**
 * Collects field values by position in fieldArray and, in build, merges them over a base struct.
 */
private[thrift] class TaxonomyStructBuilder(instance: Option[Taxonomy], fieldTypes: IndexedSeq[ClassTag[_]])
  extends com.twitter.scrooge.StructBuilder[Taxonomy](fieldTypes) {

  import Taxonomy._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: Taxonomy = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot means the position was never set. For example, setting only position 2 yields the
   * new publication while tags, contributors, newspaper and references come from _struct.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * The positions 0 to 4 used here must line up with the order of Taxonomy.fieldTypes; the
   * passthrough fields always come from the base struct.
   */
  def build(): Taxonomy =
    new Immutable(
      fieldOr(0, _struct.tags),
      fieldOr(1, _struct.contributors),
      fieldOr(2, _struct.publication),
      fieldOr(3, _struct.newspaper),
      fieldOr(4, _struct.references),
      _struct._passthroughFields
    )
}
